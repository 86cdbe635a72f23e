/*
 * Connects the four splash views to the fields of a SplashActivity, finding each one by id inside
 * the given root (or the window's decor view), and clears them again on unbind.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorralio.scaffold4android.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.mImageView = Utils.findRequiredView(source, R.id.iv_splash_bg, "field 'mImageView'");
        target.mIconView = Utils.findRequiredView(source, R.id.iv_splash_icon, "field 'mIconView'");
        target.mNameView = Utils.findRequiredView(source, R.id.iv_splash_name, "field 'mNameView'");
        target.mDebugView = Utils.findRequiredView(source, R.id.tv_splash_debug, "field 'mDebugView'");
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind fails, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mIconView = null;
        target.mNameView = null;
        target.mDebugView = null;
    }
}
