package com.lorralio.scaffold4android.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.lorralio.base.BaseActivity;
import com.lorralio.scaffold4android.AppContext;
import com.lorralio.scaffold4android.model.Entity;
import com.lorralio.scaffold4android.model.ListEntity;
import com.lorralio.scaffold4android.model.SystemMsg;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Base of the list pages shown inside an activity of type A. The view comes from getLayoutId and
 * is bound with ButterKnife before initView and initData run. The list flow is that of
 * MyActivity: mHandler parses the reply with parseList and hands it to initAdapter. A page that
 * sends its request when it resumes loads lazily in a pager that resumes only its current page.
 */
public abstract class MyLazyListFragment<A extends BaseActivity, T extends Entity> extends Fragment {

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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @SuppressWarnings("unchecked")
    public A getAttachActivity() {
        return (A) getActivity();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected ListEntity<T> parseList(byte[] responseBytes) throws Exception {
        return null;
    }

    protected void initAdapter(ListEntity<T> entity) {
    }

    public void initAnimation() {
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }
}
