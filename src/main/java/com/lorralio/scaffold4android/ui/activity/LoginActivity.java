/*
 * Runs the login screen: it binds the phone, password and user-type views, fetches the list of
 * user types from the server, and posts the credentials with the chosen type id through
 * EduApi.login. The chosen type is held as an index, yourChoice, into netList, which getTypeList
 * fills and showSingleChoiceDialog reads; login is refused while that index is -1. A successful
 * reply caches the returned Member on disk under "member", then either just finishes (when started
 * with the "relogin" extra) or opens NineCase1Activity. When the blank area is taller than the
 * form, keyboard events slide the form up and shrink the logo, and closing the keyboard reverses
 * both.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.lorralio.base.BaseActivity;
import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.api.remote.EduApi;
import com.lorralio.scaffold4android.common.MyActivity;
import com.lorralio.scaffold4android.helper.InputTextHelper;
import com.lorralio.scaffold4android.model.LoginModel;
import com.lorralio.scaffold4android.model.Member;
import com.lorralio.scaffold4android.model.UserTypeResult;
import com.lorralio.scaffold4android.other.KeyboardWatcher;
import com.lorralio.scaffold4android.util.GsonUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.bugly.Bugly;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.util.List;

public final class LoginActivity extends MyActivity implements KeyboardWatcher.SoftKeyboardStateListener {

    @BindView(R.id.iv_login_logo)
    ImageView mLogoView;
    @BindView(R.id.ll_login_body)
    LinearLayout mBodyLayout;
    @BindView(R.id.et_login_phone)
    EditText mPhoneView;
    @BindView(R.id.et_login_password)
    EditText mPasswordView;
    @BindView(R.id.btn_login_commit)
    Button mCommitView;
    @BindView(R.id.v_login_blank)
    View mBlankView;
    @BindView(R.id.ll_login_other)
    View mOtherView;
    @BindView(R.id.iv_login_qq)
    View mQQView;
    @BindView(R.id.iv_login_wx)
    View mWeChatView;
    @BindView(R.id.user_type)
    TextView userType;
    @BindView(R.id.touch_area)
    LinearLayout touch_area;
    /**
     * Target scale for the logo while the keyboard is open; the open and close animations run
     * between 1.0 and this value.
     */
    private final float mLogoScale = 0.8f;
    /**
     * Duration in milliseconds shared by every keyboard animation.
     */
    private final int mAnimTime = 300;
    /**
     * Decides what the next type-list reply does: false fills in the first type silently, true
     * opens the chooser dialog. It is set by a touch_area tap and stays true once the dialog has
     * been shown.
     */
    private boolean isFirst;
    /**
     * Last parsed login reply, kept as a field so the success handler can read its member and
     * config section.
     */
    private LoginModel loginUserBean;

    /**
     * User types from the last non-empty type-list reply; yourChoice indexes into it, so it must
     * be loaded before the commit click reads an entry.
     */
    List<UserTypeResult.LoginTypeBean> netList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // The listener returns true only while the phone field is non-empty and the password has
        // at least 6 characters, e.g. a 5-character password yields false; the helper gets this
        // result for the commit button passed to setMain.
        InputTextHelper.with(this)
                .addView(mPhoneView)
                .addView(mPasswordView)
                .setMain(mCommitView)
                .setListener(new InputTextHelper.OnInputTextListener() {
                    @Override
                    public boolean onInputChange(InputTextHelper helper) {
                        return !mPhoneView.getText().toString().isEmpty() && mPasswordView.getText().toString().length() >= 6;
                    }
                })
                .build();
        // Posted so it runs after layout, when getHeight returns measured sizes; read directly in
        // initView, both heights may still be 0.
        post(new Runnable() {

            @Override
            public void run() {
                // 只有空白区域的高度大于输入区域的高度时才监听软键盘并使用动画
                if (mBlankView.getHeight() > mBodyLayout.getHeight()) {
                    KeyboardWatcher.with(LoginActivity.this)
                            .setListener(LoginActivity.this);
                }
            }
        });
        // The first load runs with isFirst false, so the first returned type is preselected
        // without a dialog.
        getTypeList();
    }

    @Override
    protected void initData() {
        // 授权按钮是否显示
        mQQView.setVisibility(View.GONE);
        mWeChatView.setVisibility(View.GONE);
        // Both buttons were just hidden, so this check always hides the whole other-login row.
        if (mQQView.getVisibility() == View.GONE && mWeChatView.getVisibility() == View.GONE) {
            mOtherView.setVisibility(View.GONE);
        }
        // A member cached by an earlier successful login, if any, supplies its card number as the
        // account.
        Member mem = (Member) CacheDiskStaticUtils.getSerializable("member");
        if (mem != null) {
            mPhoneView.setText(mem.getMemCardNo());        //回填缓存中的登录账号
        }
    }

    @Override
    public void onRightClick(View view) {
        // Registration can hand back a phone and password; both are filled in and the commit click
        // is replayed, so the usual type and empty-account checks still apply.
        startActivityForResult(RegisterActivity.class, new BaseActivity.ActivityCallback() {

            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // 获取传递过来的手机号和密码，然后自动填充并且登录
                    mPhoneView.setText(data.getStringExtra("phone"));
                    mPasswordView.setText(data.getStringExtra("password"));
                    onClick(mCommitView);
                }
            }
        });
    }

    /**
     * Index into netList of the selected user type, or -1 when none is selected; the commit click
     * refuses to log in while it is -1.
     */
    int yourChoice = -1;

    @OnClick({R.id.tv_login_forget, R.id.btn_login_commit, R.id.iv_login_qq, R.id.iv_login_wx, R.id.touch_area})
    public void onClick(View view) {
        // touch_area reloads the types with isFirst set, so the reply opens the chooser instead of
        // preselecting.
        switch (view.getId()) {
            case R.id.touch_area:
                isFirst = true;
                getTypeList();
                break;

            case R.id.btn_login_commit:
                // Checked before the account, so a missing type is reported first.
                if (yourChoice == -1){
                    toast("请选择用户类型");
                    return;
                }
                if (mPhoneView.getText().toString().isEmpty()) {
                    toast("必须输入账号");
                } else {
                    showLoading();
                    // The type is the one chosen when the button was tapped, even if the chooser
                    // reopens meanwhile. The type id is sent as a string.
                    final String typeId = netList.get(yourChoice).getId() + "";
                    //模拟一个假的加载进度
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showLoading();
                            EduApi.login(mPhoneView.getText().toString(), mPasswordView.getText().toString(),   //登录
                                    typeId,mHandler);
                        }
                    }, 2000);
                }
                break;
            case R.id.tv_login_forget:
                startActivity(PasswordForgetActivity.class);
                break;
        }
    }

    /**
     * Handles the login reply. The system message code picks the branch: 1 with a member logs in,
     * -3 shows the unpaid notice, 18 shows the server message and clears the chosen type so a new
     * one must be picked, and any other code just shows the server message. Code 1 without a
     * member does nothing further.
     */
    protected AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            // Any parse failure or missing nested object in the reply lands in the catch below and
            // shows a generic parse-error toast.
            try {
                showComplete();
                loginUserBean = GsonUtil.toBean(new ByteArrayInputStream(bytes), LoginModel.class);
                if (loginUserBean.getSystemData().getSystemMsg().getCode() == 1) {  //code=1 请求正常
                    if (loginUserBean.getMember() != null) {
                        Member member = loginUserBean.getMember();
                        // The image number comes from the reply's config section and is copied
                        // onto the member before it is cached or passed on.
                        member.setImgNumber(loginUserBean.getSystemData().getConfigKey().getImgNumber());
                        // When opened with relogin set, the cached member is refreshed and this
                        // screen closes back to the caller instead of starting NineCase1Activity.
                        if (getIntent().getBooleanExtra("relogin",false)){
                            CacheDiskStaticUtils.put("member", member);
                            finish();
                            return;
                        }

                        CacheDiskStaticUtils.put("member", member);

                        // The member is passed twice: inside a bundle under "loginpageinfos" and
                        // directly under "infos".
                        Intent it = new Intent(LoginActivity.this, NineCase1Activity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", loginUserBean.getMember());
                        it.putExtra("loginpageinfos", bundle);
                        it.putExtra("infos", loginUserBean.getMember());
                        startActivity(it);
                        finish();
                    }
                } else if (loginUserBean.getSystemData().getSystemMsg().getCode() == -3) {  //认证异常，没有缴费-3
                    toast("还没有缴费，请缴费后在学习！");
                }else if (loginUserBean.getSystemData().getSystemMsg().getCode() == 18) {
                    toast(loginUserBean.getSystemData().getSystemMsg().getMsg()+ "");
                    userType.setText("点击选择用户类型");
                    yourChoice =-1;
                }else {
                    toast(loginUserBean.getSystemData().getSystemMsg().getMsg() + "");
                }

            } catch (Exception e) {
                toast("服务端数据解析错误");
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
            // This handler itself changes neither the chosen type nor the input fields; only the
            // screen state and a toast.
            showComplete();
            showError();
            toast("连接失败，请检查网络连接！！");
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The notice is built and shown on every resume, so it appears again each time the user
        // comes back to this screen, e.g. after returning from RuleActivity.
        showDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardSize) {
        // 输入区域底部到屏幕底部的距离
        int[] location = new int[2];
        mBodyLayout.getLocationOnScreen(location);
        // offset is the gap between the form's bottom edge and the screen bottom; e.g. screen
        // height 1920 px, form top 900 and form height 600 gives 420.
        int offset = getResources().getDisplayMetrics().heightPixels -
                (location[1] + mBodyLayout.getHeight());
        // Animation runs only when the keyboard would cover the form; with a 700 px keyboard and a
        // 420 px gap the form moves up by 280.
        if (keyboardSize > offset) {
            float[] floatArray = {0, -(float) (keyboardSize - offset)};
            ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(mBodyLayout, "translationY", floatArray);
            translationAnimator.setDuration(mAnimTime);
            translationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            translationAnimator.start();
            // Pivot at the bottom centre, so the logo shrinks toward its bottom edge.
            mLogoView.setPivotX(mLogoView.getWidth() / 2f);
            mLogoView.setPivotY(mLogoView.getHeight());
            //创建动画集
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mLogoView, "scaleX", 1.0f, mLogoScale);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mLogoView, "scaleY", 1.0f, mLogoScale);
            // The logo moves by offset - keyboardSize, the same distance as the form (280 px up in
            // the example), while scaling to mLogoScale.
            ObjectAnimator logoAnimator = ObjectAnimator.ofFloat(mLogoView, "translationY", 0, offset - keyboardSize);
            set.play(logoAnimator).with(scaleXAnimator).with(scaleYAnimator);
            set.setDuration(mAnimTime);
            set.start();
        }
    }

    @Override
    public void onSoftKeyboardClosed() {
        // Animates from the current translation rather than a stored value, so it also works when
        // opening never moved the form; it then runs from 0 to 0.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(mBodyLayout, "translationY", mBodyLayout.getTranslationY(), 0);
        translationAnimator.setDuration(mAnimTime);
        translationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        translationAnimator.start();

        // A logo at 0 was never moved by the opening animation, which happens when the keyboard
        // fit in the gap, so there is nothing to undo.
        if (mLogoView.getTranslationY() == 0) {
            return;
        }

        mLogoView.setPivotX(mLogoView.getWidth() / 2f);
        mLogoView.setPivotY(mLogoView.getHeight());
        //创建动画集
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mLogoView, "scaleX", mLogoScale, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mLogoView, "scaleY", mLogoScale, 1.0f);
        ObjectAnimator logoAnimator = ObjectAnimator.ofFloat(mLogoView, "translationY", mLogoView.getTranslationY(), 0);
        set.play(logoAnimator).with(scaleXAnimator).with(scaleYAnimator);
        set.setDuration(mAnimTime);
        set.start();
    }

    /**
     * Fetches user types. A reply with a non-empty list replaces netList, then isFirst decides
     * between opening the chooser and preselecting the first entry. A null or empty list or a
     * parse error leaves netList and the selection unchanged, and parse errors are only printed.
     */
    public void getTypeList() {
        EduApi.getLoginTypeList(new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String responseString = new String(responseBody);
                try {
                    UserTypeResult resultObj = GsonUtil.toBean(new ByteArrayInputStream(responseBody), UserTypeResult.class);
                    if (resultObj != null && resultObj.getLoginType() != null && resultObj.getLoginType().size() > 0) {
                        netList = resultObj.getLoginType();
                        if (isFirst) {
                            showSingleChoiceDialog();
                        }else {
                            userType.setText(resultObj.getLoginType().get(0).getName());
                            yourChoice = 0;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                toast("接口调用失败");
            }
        });
    }

    /**
     * Builds the chooser from netList names in order, so a dialog index is also a netList index.
     */
    private void showSingleChoiceDialog() {
        String[] items = new String[netList.size()];
        for (int i = 0; i < netList.size(); i++) {
            items[i] = netList.get(i).getName();
        }

        // Reset before showing, so until the user taps an item the choice reads -1 even though
        // item 0 appears checked.
        yourChoice = -1;
        AlertDialog.Builder singleChoiceDialog =
                new AlertDialog.Builder(this);
        singleChoiceDialog.setTitle("请选择用户类型");
        // 第二个参数是默认选项，此处设置为0
        singleChoiceDialog.setSingleChoiceItems(items, 0,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        yourChoice = which;
                    }
                });
        singleChoiceDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming without tapping an item keeps the visually preselected first
                        // entry: the index becomes 0 and its name is shown.
                        if (yourChoice != -1) {
                            userType.setText(items[yourChoice] + "");
                        } else {
                            yourChoice = 0;
                            userType.setText(items[0] + "");
                        }
                    }
                });
        singleChoiceDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only resets the label; yourChoice stays at -1 from the reset
                        // above, so the commit click keeps refusing to log in.
                        toast("必须选择才能登陆");
                        userType.setText("点击选择用户类型");
                    }
                });
        singleChoiceDialog.show();
        isFirst = true;

    }




    /**
     * Builds a fresh notice dialog on each call; the positive button opens RuleActivity on a
     * bundled asset page with privateRule set, and the negative button only closes the dialog.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_logo);
        builder.setTitle("温馨提示");
        builder.setMessage("报名考试时间调整：根据运管局要求每年不再是初次发证日期往后推180天，改为初次发证日期向前推12个月，请注意您的证件，防止逾期。");

        builder.setPositiveButton("查看", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(LoginActivity.this, RuleActivity.class);
                intent.putExtra("privateRule", true);
                intent.putExtra("url", "file:////android_asset/docx.html");
                startActivity(intent);
            }
        });

        builder.setNegativeButton("忽略", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.show();
    }
}
