package com.lorralio.scaffold4android.ui.activity;

import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.common.MyActivity;

/**
 * Named in the home grid's activity table but never opened: an empty screen with a title bar.
 */
public class WeatherActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
