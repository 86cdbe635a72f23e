package com.lorralio.scaffold4android.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.common.MyActivity;

/**
 * Shows the agreement page named by the "url" extra (an asset page such as
 * file:////android_asset/userRule.html). The "privateRule" extra picks the title.
 */
public class RuleActivity extends MyActivity {

    @BindView(R.id.wv_rule_content)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title bar takes the activity's title when the layout is inflated in super.onCreate.
        setTitle(getIntent().getBooleanExtra("privateRule", false) ? "隐私政策" : "用户协议");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rule;
    }

    @Override
    protected void initView() {
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
