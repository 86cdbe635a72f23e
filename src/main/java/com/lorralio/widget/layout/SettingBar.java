/*
 * Builds a settings row in code: a FrameLayout holding two TextViews, one pinned to the start edge
 * and one to the end, both vertically centred. Their texts come from the SettingBar XML
 * attributes, and only the right text can be changed or read afterwards.
 */
package com.lorralio.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorralio.scaffold4android.R;

/**
 * 设置条：左边是名称，右边是当前值（也可以放一个开关）
 */
public final class SettingBar extends FrameLayout {

    private final TextView mLeftView;
    private final TextView mRightView;

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and scaled by density: at density 2.0 the side padding is 32 px
        // and the minimum height 104 px.
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        setMinimumHeight((int) (52 * density));

        mLeftView = new TextView(context);
        mLeftView.setPadding(padding, 0, padding, 0);
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        mRightView = new TextView(context);
        mRightView.setPadding(padding, 0, padding, 0);
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        mLeftView.setText(array.getString(R.styleable.SettingBar_bar_leftText));
        mRightView.setText(array.getString(R.styleable.SettingBar_bar_rightText));
        // The TypedArray must be recycled after its last read.
        array.recycle();
    }

    public void setRightText(CharSequence text) {
        mRightView.setText(text);
    }

    public CharSequence getRightText() {
        return mRightView.getText();
    }
}
