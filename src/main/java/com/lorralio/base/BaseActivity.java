package com.lorralio.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

/**
 * Base of the app's screens: sets the layout, then runs initLayout, initView and initData in
 * that order. Also starts activities with a result callback and posts work to the main thread.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Receives the result of an activity started through startActivityForResult(Class, callback).
     */
    public interface ActivityCallback {
        void onActivityResult(int resultCode, Intent data);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private ActivityCallback mActivityCallback;
    private int mActivityRequestCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initLayout();
        initView();
        initData();
    }

    /**
     * Runs right after the content view is set, before initView.
     */
    protected void initLayout() {
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public BaseActivity getActivity() {
        return this;
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * Starts the activity with a random request code; its result goes to the callback only.
     */
    public void startActivityForResult(Class<? extends Activity> clazz, ActivityCallback callback) {
        mActivityCallback = callback;
        // FragmentActivity accepts request codes of the lower 16 bits only.
        mActivityRequestCode = new Random().nextInt(0xffff);
        startActivityForResult(new Intent(this, clazz), mActivityRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (mActivityCallback != null && mActivityRequestCode == requestCode) {
            ActivityCallback callback = mActivityCallback;
            mActivityCallback = null;
            callback.onActivityResult(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final boolean post(Runnable r) {
        return mHandler.post(r);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return mHandler.postDelayed(r, delayMillis);
    }

    @Override
    protected void onDestroy() {
        // Work posted by this screen does not outlive it.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
