/*
 * One helper is registered as the text watcher of every added view. Each text change, plus a first
 * check inside build, asks the listener whether the input is acceptable and sets the main view's
 * enabled state from the answer. The builder collects the views, main view and listener; the
 * helper keeps only the last two.
 */
package com.lorralio.scaffold4android.helper;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables a main view (a commit button) only while the listener accepts the input of the
 * watched text views; asked on every text change and once at build().
 */
public final class InputTextHelper implements TextWatcher {

    private final View mMainView;
    private final OnInputTextListener mListener;

    private InputTextHelper(Builder builder) {
        mMainView = builder.mMainView;
        mListener = builder.mListener;
    }

    public static Builder with(Activity activity) {
        return new Builder();
    }

    private void notifyChanged() {
        mMainView.setEnabled(mListener.onInputChange(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only afterTextChanged reacts, so the listener reads the views with the edit already applied.
     */
    @Override
    public void afterTextChanged(Editable s) {
        notifyChanged();
    }

    public static final class Builder {

        private final List<TextView> mViewSet = new ArrayList<>();
        private View mMainView;
        private OnInputTextListener mListener;

        public Builder addView(TextView view) {
            // The list keeps duplicates: a view added twice is registered twice and triggers the
            // listener twice per change.
            mViewSet.add(view);
            return this;
        }

        public Builder setMain(View view) {
            mMainView = view;
            return this;
        }

        public Builder setListener(OnInputTextListener listener) {
            mListener = listener;
            return this;
        }

        public InputTextHelper build() {
            InputTextHelper helper = new InputTextHelper(this);
            for (TextView view : mViewSet) {
                view.addTextChangedListener(helper);
            }
            // The first check runs here, so setMain and setListener must both be called before
            // build(). If the listener rejects the starting text, the main view starts disabled.
            helper.notifyChanged();
            return helper;
        }
    }

    public interface OnInputTextListener {

        /**
         * Called when any watched text changes; true enables the main view.
         */
        boolean onInputChange(InputTextHelper helper);
    }
}
