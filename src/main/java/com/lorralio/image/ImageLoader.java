/*
 * A static entry point for loading images. init picks the Glide factory and makes one shared
 * strategy. with starts a fresh request object, load and circle fill it, and into completes it and
 * hands the whole object to the strategy. init must run before any into, since both statics are
 * set only there.
 */
package com.lorralio.image;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 图片加载入口：init 时设置 ImageFactory，with 开始一次加载，into 交给工厂创建的 ImageStrategy
 */
public final class ImageLoader {

    private static ImageFactory<? extends ImageStrategy> sImageFactory;
    private static ImageStrategy sImageStrategy;

    public static void init(Application application) {
        sImageFactory = new GlideFactory();
        sImageStrategy = sImageFactory.createImageStrategy();
    }

    public static ImageLoader with(Object context) {
        return new ImageLoader(context);
    }

    /**
     * These are per-request settings, package-visible so the strategy in this package can read
     * them from load(this).
     */
    Object context;
    boolean isGif;
    String url;
    int resourceId;
    Drawable error;
    Drawable placeholder;
    /** Integer.MAX_VALUE 为圆形，其他非 0 值为圆角半径 */
    int circle;
    int width;
    int height;
    ImageView view;

    private ImageLoader(Object context) {
        this.context = context;
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader load(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public ImageLoader circle() {
        return circle(Integer.MAX_VALUE);
    }

    public ImageLoader circle(int radius) {
        this.circle = radius;
        return this;
    }

    public void into(ImageView view) {
        this.view = view;
        // Defaults come from the factory only where the request left them null, and they use the
        // target view's context.
        if (error == null) {
            error = sImageFactory.createError(view.getContext());
        }
        if (placeholder == null) {
            placeholder = sImageFactory.createPlaceholder(view.getContext());
        }
        sImageStrategy.load(this);
    }
}
