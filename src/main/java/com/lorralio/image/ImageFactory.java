package com.lorralio.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 得到ImageStrategy
 */

public interface ImageFactory<T extends ImageStrategy> {
    /**
     * 获取图片策略
     */
    T createImageStrategy();

    /**
     * 创建加载图片错误时显示的图
     */
    Drawable createError(Context context);

    /**
     * 加载时默认的图片
     */
    Drawable createPlaceholder(Context context);

    /**
     * 清除内存缓存
     */
    void clearMemoryCache(Context context);

    /**
     * 清除磁盘缓存
     */
    void clearDiskCache(Context context);
}
