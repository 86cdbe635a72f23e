/*
 * with() registers the watcher on the activity's decor view tree. After each layout pass it
 * measures the gap below the visible frame and flips an opened flag, so each opening and each
 * closing is reported once.
 */
package com.lorralio.scaffold4android.other;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard opening and closing, seen as the window's visible height shrinking
 * by more than a quarter of the screen and growing back.
 */
public final class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View mDecorView;
    private SoftKeyboardStateListener mListener;
    private boolean mSoftKeyboardOpened;

    private KeyboardWatcher(Activity activity) {
        mDecorView = activity.getWindow().getDecorView();
        mDecorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static KeyboardWatcher with(Activity activity) {
        return new KeyboardWatcher(activity);
    }

    /**
     * Set this before the keyboard first opens, because onGlobalLayout calls the listener as soon
     * as the threshold is crossed.
     */
    public void setListener(SoftKeyboardStateListener listener) {
        mListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mDecorView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = mDecorView.getRootView().getHeight();
        // Example: a root height of 2000 and a visible bottom of 1200 give 800, which is above
        // 2000/4 = 500, so the keyboard counts as open.
        int keyboardHeight = screenHeight - visible.bottom;
        // The flag checks stop repeated layouts from firing again while the keyboard stays up or
        // stays down.
        if (!mSoftKeyboardOpened && keyboardHeight > screenHeight / 4) {
            mSoftKeyboardOpened = true;
            mListener.onSoftKeyboardOpened(keyboardHeight);
        } else if (mSoftKeyboardOpened && keyboardHeight <= screenHeight / 4) {
            mSoftKeyboardOpened = false;
            mListener.onSoftKeyboardClosed();
        }
    }

    public interface SoftKeyboardStateListener {

        void onSoftKeyboardOpened(int keyboardHeight);

        void onSoftKeyboardClosed();
    }
}
