/*
 * Runs a launcher page: ButterKnife wires one click handler to fifteen buttons, and the handler
 * switches on the clicked id. Depending on the id it opens a screen, shows a menu dialog or a
 * toast, or throws. Most cases start an activity from the fragment's host with a plain explicit
 * Intent, and two pairs of buttons share a target by falling through. No view is bound to a field,
 * so the Unbinder only carries the click wiring from onCreateView to onDestroyView.
 */
package com.lorralio.scaffold4android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hjq.toast.ToastUtils;
import com.lorralio.base.BaseDialog;
import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.ui.activity.AboutActivity;
import com.lorralio.scaffold4android.ui.activity.FaceRecordActivity;
import com.lorralio.scaffold4android.ui.activity.LoginActivity;
import com.lorralio.scaffold4android.ui.activity.NineCase1Activity;
import com.lorralio.scaffold4android.ui.activity.PasswordForgetActivity;
import com.lorralio.scaffold4android.ui.activity.RegisterActivity;
import com.lorralio.scaffold4android.ui.activity.SettingActivity;
import com.lorralio.scaffold4android.ui.activity.StudentInfoActivity;
import com.lorralio.scaffold4android.ui.activity.WebActivity;
import com.lorralio.scaffold4android.ui.dialog.MenuDialog;

/**
 * Demo page of HomeActivity: each button opens the screen or dialog of the project it names.
 */
public class TestFragmentD extends Fragment {

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_d, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the click listeners of the destroyed view; onCreateView binds again when the view
        // is rebuilt.
        mUnbinder.unbind();
    }

    @OnClick({R.id.btn_test_dialog, R.id.btn_test_hint, R.id.btn_test_login, R.id.btn_test_register,
            R.id.btn_test_forget, R.id.btn_test_reset, R.id.btn_test_verify, R.id.btn_test_change,
            R.id.btn_test_personal, R.id.btn_test_setting, R.id.btn_test_about, R.id.btn_test_browser,
            R.id.btn_test_image, R.id.btn_test_crash, R.id.btn_test_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_test_dialog:
                // Lists two language string resources; a choice toasts the chosen item's text, and
                // onCancel toasts a fixed cancel message.
                new MenuDialog.Builder(getActivity())
                        .setList(
                                R.string.setting_language_simple,
                                R.string.setting_language_complex
                        )
                        .setListener(new MenuDialog.OnListener<String>() {

                            @Override
                            public void onSelected(BaseDialog dialog, int position, String item) {
                                ToastUtils.show(item);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                ToastUtils.show("取消了");
                            }
                        })
                        .show();
                break;
            case R.id.btn_test_hint:
                ToastUtils.show("这是一个提示");
                break;
            case R.id.btn_test_login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.btn_test_register:
                startActivity(new Intent(getActivity(), RegisterActivity.class));
                break;
            // Forget and reset fall through to the same password screen.
            case R.id.btn_test_forget:
            case R.id.btn_test_reset:
                startActivity(new Intent(getActivity(), PasswordForgetActivity.class));
                break;
            case R.id.btn_test_verify:
                startActivity(new Intent(getActivity(), StudentInfoActivity.class));
                break;
            // Change and setting both open SettingActivity.
            case R.id.btn_test_change:
            case R.id.btn_test_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.btn_test_personal:
                // NineCase1Activity shows the stored member's name, which FlutterBridgeTest checks
                // after storeMember.
                startActivity(new Intent(getActivity(), NineCase1Activity.class));
                break;
            case R.id.btn_test_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.btn_test_browser:
                // WebActivity's own starter builds the Intent, so whatever extras that screen
                // needs are set there rather than here.
                WebActivity.start(getActivity(), "https://www.example.com");
                break;
            case R.id.btn_test_image:
                startActivity(new Intent(getActivity(), FaceRecordActivity.class));
                break;
            case R.id.btn_test_crash:
                // Thrown from the click handler with nothing here to catch it, so it leaves the
                // click dispatch on the main thread; no break follows because the throw ends the
                // case.
                throw new IllegalStateException("are you ok?");
            case R.id.btn_test_pay:
                // The project has no payment: show the unpaid notice of login's code -3.
                ToastUtils.show("还没有缴费，请缴费后在学习！");
                break;
            // Unreached for the listed ids, since ButterKnife routes only those fifteen here.
            default:
                break;
        }
    }
}
