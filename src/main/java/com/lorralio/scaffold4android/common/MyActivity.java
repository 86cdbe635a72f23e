package com.lorralio.scaffold4android.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.lorralio.base.BaseActivity;
import com.lorralio.base.BaseDialog;
import com.lorralio.scaffold4android.AppContext;
import com.lorralio.scaffold4android.model.Entity;
import com.lorralio.scaffold4android.model.ListEntity;
import com.lorralio.scaffold4android.model.SystemMsg;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Base of the app's screens: binds the layout with ButterKnife, listens to the title bar, sets
 * up the status bar, shows toasts and a loading dialog, and runs the list flow of screens that
 * load one list: mHandler parses the reply with parseList and hands it to initAdapter.
 */
public abstract class MyActivity<T extends Entity> extends BaseActivity implements OnTitleBarListener {

    private ImmersionBar mImmersionBar;

    private BaseDialog mLoadingDialog;

    /**
     * Reply handler of the list request. Code 1 fills the list, code 2 (unknown token) goes to
     * the app bus, which opens the login page; other codes show the server message.
     */
    protected AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
            try {
                ListEntity<T> entity = parseList(responseBytes);
                SystemMsg systemMsg = entity.getResult().getSystemMsg();
                if (systemMsg.getCode() == 1) {
                    initAdapter(entity);
                    initAnimation();
                } else if (systemMsg.getCode() == 2) {
                    AppContext.getInstance().getRxBusSingleton().send(systemMsg);
                } else {
                    toast(systemMsg.getMsg() + "");
                }
            } catch (Exception e) {
                toast("服务端数据解析错误");
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
            toast("网络错误");
        }
    };

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
        TitleBar titleBar = findTitleBar(findViewById(android.R.id.content));
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this);
            // keeps the title bar below the status bar
            getStatusBarConfig().titleBar(titleBar);
        }
        getStatusBarConfig().init();
    }

    private static TitleBar findTitleBar(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof TitleBar) {
                return (TitleBar) view;
            } else if (view instanceof ViewGroup) {
                TitleBar titleBar = findTitleBar((ViewGroup) view);
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }

    /**
     * The screen's status bar settings, made once; call init() after changing them.
     */
    protected ImmersionBar getStatusBarConfig() {
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true);
        }
        return mImmersionBar;
    }

    protected ListEntity<T> parseList(byte[] responseBytes) throws Exception {
        return null;
    }

    protected void initAdapter(ListEntity<T> entity) {
    }

    public void initAnimation() {
    }

    @Override
    public void onLeftClick(View v) {
        onBackPressed();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(@StringRes int id) {
        ToastUtils.show(id);
    }

    public void toast(Object object) {
        ToastUtils.show(object);
    }

    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new BaseDialog(this);
            mLoadingDialog.setContentView(new ProgressBar(this));
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void showComplete() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showError() {
        showComplete();
    }
}
