/*
 * Turns a text view into a 60-second countdown. start saves the current text, disables the view
 * and posts itself. run then ticks once a second until the count reaches zero, when stop restores
 * the saved text and re-enables the view.
 */
package com.lorralio.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 验证码倒计时：start 后每秒显示剩余秒数，倒计时期间不可点击，结束后恢复原来的文字
 */
public final class CountdownView extends AppCompatTextView implements Runnable {

    private static final int TOTAL_SECOND = 60;

    private CharSequence mRecordText;
    private int mCurrentSecond;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始倒计时
     */
    public void start() {
        mRecordText = getText();
        setEnabled(false);
        mCurrentSecond = TOTAL_SECOND;
        post(this);
    }

    /**
     * 结束倒计时
     */
    private void stop() {
        removeCallbacks(this);
        setText(mRecordText);
        setEnabled(true);
    }

    @Override
    public void run() {
        // From 60 the view shows 60 秒 down to 1 秒, one per second, and the 61st run, at zero,
        // restores the saved text.
        if (mCurrentSecond == 0) {
            stop();
        } else {
            setText(mCurrentSecond + " 秒");
            mCurrentSecond--;
            postDelayed(this, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
