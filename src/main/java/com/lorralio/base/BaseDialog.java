package com.lorralio.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Base of the app's dialogs.
 */
public class BaseDialog extends AppCompatDialog {

    /**
     * Window animation styles for setAnimStyle.
     */
    public interface AnimStyle {
        /** Slides in from the bottom of the screen. */
        int BOTTOM = android.R.style.Animation_InputMethod;
    }

    public BaseDialog(Context context) {
        super(context);
    }
}
