/*
 * Creates an account from a phone number, the code sent to that phone and a password typed twice.
 * The countdown view's click runs the static sendCode, which PasswordForgetActivity also calls.
 * sendCode posts the phone to EduApi.sendCode and starts the countdown only when the server's
 * FeedBackResult code is 1. The commit click first checks locally that both passwords match, then
 * sends phone, code and password to EduApi.register behind a loading state.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.content.Intent;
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
 * Registers a phone number with the code the server sends to it, and hands the phone and the
 * password back to the caller (RESULT_OK with extras "phone" and "password").
 */
public final class RegisterActivity extends MyActivity {

    @BindView(R.id.et_register_phone)
    EditText mPhoneView;
    @BindView(R.id.cv_register_countdown)
    CountdownView mCountdownView;
    @BindView(R.id.et_register_code)
    EditText mCodeView;
    @BindView(R.id.et_register_password1)
    EditText mPasswordView1;
    @BindView(R.id.et_register_password2)
    EditText mPasswordView2;
    @BindView(R.id.btn_register_commit)
    Button mCommitView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.cv_register_countdown, R.id.btn_register_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_register_countdown:
                sendCode(this, mPhoneView, mCountdownView);
                break;
            case R.id.btn_register_commit:
                // phone and password are read once, before the request, and are final so the
                // callback returns exactly what was sent even if the fields change meanwhile.
                final String phone = mPhoneView.getText().toString();
                final String password = mPasswordView1.getText().toString();
                // Only the two password fields are compared, and two empty fields count as a
                // match. For example "abc" against "abd" shows the mismatch toast and returns
                // before showLoading, so no loading state is left open.
                if (!password.equals(mPasswordView2.getText().toString())) {
                    toast("两次密码输入不一致");
                    return;
                }
                showLoading();
                EduApi.register(phone, mCodeView.getText().toString(), password, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                        // The loading state ends before parsing, so a parse failure still clears
                        // it.
                        showComplete();
                        try {
                            FeedBackResult result = GsonUtil.toBean(new ByteArrayInputStream(bytes), FeedBackResult.class);
                            // Code 1 is success; any other code toasts the server's msg, and
                            // appending "" turns a null msg into "null" instead of throwing.
                            if (result.getSystemMsg().getCode() == 1) {
                                // The result Intent carries only these two extras; the code is not
                                // returned.
                                setResult(RESULT_OK, new Intent()
                                        .putExtra("phone", phone)
                                        .putExtra("password", password));
                                finish();
                            } else {
                                toast(result.getSystemMsg().getMsg() + "");
                            }
                        } catch (Exception e) {
                            // Also reached on a null result or a null SystemMsg, through the
                            // NullPointerException they cause.
                            toast("服务端数据解析错误");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                        // The screen stays open on a network failure, with the typed values kept.
                        showError();
                        toast("网络错误");
                    }
                });
                break;
        }
    }

    /**
     * Asks the server to send a code to the phone, and starts the countdown once it is sent.
     */
    static void sendCode(final MyActivity activity, EditText phoneView, final CountdownView countdownView) {
        // The phone is read at the time of the click. No loading state is shown, so the screen
        // stays usable while the request runs.
        EduApi.sendCode(phoneView.getText().toString(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                try {
                    FeedBackResult result = GsonUtil.toBean(new ByteArrayInputStream(bytes), FeedBackResult.class);
                    // The countdown starts only on code 1; a refused code, a parse error or a
                    // network failure leaves it unstarted.
                    if (result.getSystemMsg().getCode() == 1) {
                        activity.toast("验证码已发送");
                        countdownView.start();
                    } else {
                        activity.toast(result.getSystemMsg().getMsg() + "");
                    }
                } catch (Exception e) {
                    // A null result or SystemMsg also ends here, through the NullPointerException
                    // it causes.
                    activity.toast("服务端数据解析错误");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                // Failure only toasts; this path never shows a loading state, so there is none to
                // end.
                activity.toast("网络错误");
            }
        });
    }
}
