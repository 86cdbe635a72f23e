/*
 * Supplies ImageLoader's Glide-backed strategy, plus the drawables shown on error and while
 * loading (both a plain light-gray fill), and clears Glide's memory and disk caches.
 */
package com.lorralio.image;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

/**
 * 为 GlideStrategy 提供错误图、占位图和缓存清理
 */
final class GlideFactory implements ImageFactory<GlideStrategy> {

    @Override
    public GlideStrategy createImageStrategy() {
        return new GlideStrategy();
    }

    @Override
    public Drawable createError(Context context) {
        return new ColorDrawable(Color.LTGRAY);
    }

    @Override
    public Drawable createPlaceholder(Context context) {
        return new ColorDrawable(Color.LTGRAY);
    }

    @Override
    public void clearMemoryCache(Context context) {
        Glide.get(context).clearMemory();
    }

    @Override
    public void clearDiskCache(final Context context) {
        // Glide refuses to clear its disk cache on the main thread, so the clear runs on a new
        // thread and this method returns before it ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }
}
