/*
 * Fills the home layout with two fragments when its view is set up, TestFragmentC in fl_home_c and
 * TestFragmentD in fl_home_d, and loads no data of its own.
 */
package com.lorralio.scaffold4android.ui.activity;

import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.common.MyActivity;
import com.lorralio.scaffold4android.ui.fragment.TestFragmentC;
import com.lorralio.scaffold4android.ui.fragment.TestFragmentD;

/**
 * The demo screen of native://home_page: TestFragmentC above TestFragmentD.
 */
public class HomeActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        // Both adds share one transaction, so the two fragments are attached together; commit()
        // schedules the transaction rather than running it at once.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_home_c, new TestFragmentC())
                .add(R.id.fl_home_d, new TestFragmentD())
                .commit();
    }

    @Override
    protected void initData() {

    }
}
