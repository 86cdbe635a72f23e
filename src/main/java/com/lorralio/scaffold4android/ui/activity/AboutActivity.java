/*
 * A screen that fills its name and version views in initData; MyActivity's initLayout has bound
 * them with ButterKnife before that runs.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.common.MyActivity;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends MyActivity {

    @BindView(R.id.tv_about_name)
    TextView mNameView;
    @BindView(R.id.tv_about_version)
    TextView mVersionView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mNameView.setText(R.string.app_name);
        // AppUtils reads the installed package's version name; only the v prefix is added here.
        mVersionView.setText("v" + AppUtils.getAppVersionName());
    }
}
