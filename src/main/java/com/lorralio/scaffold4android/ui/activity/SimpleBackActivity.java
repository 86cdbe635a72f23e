package com.lorralio.scaffold4android.ui.activity;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.common.MyActivity;

/**
 * Shows one SimpleBackPage: its title in the title bar and its fragment below. The page comes
 * in the extra BUNDLE_KEY_PAGE. The title bar's back button closes the screen.
 */
public class SimpleBackActivity extends MyActivity {

    public static final String BUNDLE_KEY_PAGE = "BUNDLE_KEY_PAGE";

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_back;
    }

    @Override
    protected void initView() {
        SimpleBackPage page = (SimpleBackPage) getIntent().getSerializableExtra(BUNDLE_KEY_PAGE);
        mTitleBar.setTitle(page.getTitle());
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), page.getClz().getName());
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment)
                .commit();
    }

    @Override
    protected void initData() {
    }
}
