/*
 * Builds the menu entirely in code, with no layout file. The Builder collects item texts from
 * string resources, a listener, a window gravity and an optional animation. show() creates a
 * BaseDialog and stacks one TextView per item, then the cancel row, in a white vertical
 * LinearLayout. It then sizes the window to full width and shows it.
 */
package com.lorralio.scaffold4android.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorralio.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu of texts with a cancel item at the bottom. Tapping an item reports it with its position
 * and closes the menu; cancel reports onCancel and closes it.
 */
public final class MenuDialog {

    public static final class Builder {

        private final Context mContext;
        private final List<String> mList = new ArrayList<>();
        private OnListener<String> mListener;
        /**
         * Used as the window gravity; for example Gravity.BOTTOM shows the menu at the foot of the
         * screen.
         */
        private int mGravity = Gravity.CENTER;
        /**
         * 0 means no animation was chosen, and the window keeps its default.
         */
        private int mAnimStyle;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Appends: repeated calls add to the list rather than replace it, and each id is resolved
         * through the context immediately.
         */
        public Builder setList(int... ids) {
            for (int id : ids) {
                mList.add(mContext.getString(id));
            }
            return this;
        }

        public Builder setListener(OnListener<String> listener) {
            mListener = listener;
            return this;
        }

        public Builder setGravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public Builder setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            return this;
        }

        public BaseDialog show() {
            final BaseDialog dialog = new BaseDialog(mContext);
            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            for (int i = 0; i < mList.size(); i++) {
                // Copied into finals on each pass so every listener reports its own row, not the
                // loop's last values.
                final int position = i;
                final String item = mList.get(i);
                layout.addView(newItemView(item), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // getChildAt(i) is the row just added, because rows go in from index 0 and the
                // cancel row is added only after the loop.
                layout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissed before the listener runs, so the listener gets an already
                        // dismissed dialog; with no listener the tap just closes the menu.
                        dialog.dismiss();
                        if (mListener != null) {
                            mListener.onSelected(dialog, position, item);
                        }
                    }
                });
            }
            // The cancel row is never in mList, so it is reported through onCancel, never through
            // onSelected.
            TextView cancelView = newItemView("取消");
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (mListener != null) {
                        mListener.onCancel(dialog);
                    }
                }
            });
            layout.addView(cancelView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(layout);

            // The window is read after setContentView; MATCH_PARENT width spans the screen and
            // WRAP_CONTENT height fits the rows.
            Window window = dialog.getWindow();
            window.setGravity(mGravity);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (mAnimStyle != 0) {
                window.setWindowAnimations(mAnimStyle);
            }
            dialog.show();
            return dialog;
        }

        private TextView newItemView(String text) {
            TextView view = new TextView(mContext);
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            // Sized in sp, so the text follows the user's font scale.
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // 14dp converted to pixels for the current screen: at density 2.0 it is 28px, at 3.0
            // it is 42px.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, mContext.getResources().getDisplayMetrics());
            view.setPadding(padding, padding, padding, padding);
            return view;
        }
    }

    public interface OnListener<T> {

        /**
         * position is the row's index in the order the ids were given, and t is its text.
         */
        void onSelected(BaseDialog dialog, int position, T t);

        void onCancel(BaseDialog dialog);
    }
}
