/*
 * Resets a forgotten password with two clicks on one screen. The countdown view reuses
 * RegisterActivity.sendCode to have a code sent to the typed phone. The commit button posts phone,
 * code and new password to EduApi.resetPassword behind a loading state. The reply is parsed as a
 * FeedBackResult whose SystemMsg code 1 means success, which closes the screen.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.api.remote.EduApi;
import com.lorralio.scaffold4android.common.MyActivity;
import com.lorralio.scaffold4android.model.FeedBackResult;
import com.lorralio.scaffold4android.util.GsonUtil;
import com.lorralio.widget.view.CountdownView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;

/**
 * Resets the password of an account: the phone gets a code from the server, and the code with the
 * new password resets it.
 */
public final class PasswordForgetActivity extends MyActivity {

    @BindView(R.id.et_password_forget_phone)
    EditText mPhoneView;
    @BindView(R.id.cv_password_forget_countdown)
    CountdownView mCountdownView;
    @BindView(R.id.et_password_forget_code)
    EditText mCodeView;
    @BindView(R.id.et_password_forget_password)
    EditText mPasswordView;
    @BindView(R.id.btn_password_forget_commit)
    Button mCommitView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_forget;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.cv_password_forget_countdown, R.id.btn_password_forget_commit})
    public void onClick(View view) {
        // Both clicks reach this one method through the view binding, so the view id picks the
        // action.
        switch (view.getId()) {
            case R.id.cv_password_forget_countdown:
                RegisterActivity.sendCode(this, mPhoneView, mCountdownView);
                break;
            case R.id.btn_password_forget_commit:
                showLoading();
                // The three fields are sent as typed, empty ones included; only the server's reply
                // decides whether the reset succeeded.
                EduApi.resetPassword(mPhoneView.getText().toString(), mCodeView.getText().toString(),
                        mPasswordView.getText().toString(), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        // The loading state ends before the body is parsed, so a parse failure
                        // still clears it.
                        showComplete();
                        try {
                            FeedBackResult result = GsonUtil.toBean(new ByteArrayInputStream(bytes), FeedBackResult.class);
                            // Code 1 is success; any other code toasts the server's msg, and
                            // appending "" turns a null msg into the text "null" instead of
                            // throwing.
                            if (result.getSystemMsg().getCode() == 1) {
                                toast("密码已重置，请用新密码登录");
                                finish();
                            } else {
                                toast(result.getSystemMsg().getMsg() + "");
                            }
                        } catch (Exception e) {
                            toast("服务端数据解析错误");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                        // On a network failure the body is not read at all; the screen stays open
                        // so the user can try again.
                        showError();
                        toast("网络错误");
                    }
                });
                break;
        }
    }
}
