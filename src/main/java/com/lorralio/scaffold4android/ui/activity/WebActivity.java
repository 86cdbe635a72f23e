package com.lorralio.scaffold4android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.common.MyActivity;

/**
 * Shows the web page of the "url" extra; start(Context, String) opens it.
 */
public class WebActivity extends MyActivity {

    @BindView(R.id.wv_web_content)
    WebView mWebView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        // Links open inside this view instead of leaving for a browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
