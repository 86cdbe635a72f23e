/*
 * Runs a demo page whose buttons exercise the app's helpers. ButterKnife binds the image view and
 * one click handler when the view is created, and that handler picks an action by the clicked
 * view's id. Four buttons load the logo or a server image into the same ImageView, each load
 * replacing the last. The others show a toast, request the camera permission, or switch the status
 * bar text between dark and light. The binding lives from onCreateView to onDestroyView and must
 * be released there.
 */
package com.lorralio.scaffold4android.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.lorralio.image.ImageLoader;
import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.api.ApiHttpClient;

import java.util.List;

/**
 * Demo page of HomeActivity: image loading options, a toast, a permission request and the status
 * bar font colour.
 */
public class TestFragmentC extends Fragment {

    @BindView(R.id.iv_test_image)
    ImageView mImageView;

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_test_c, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding so mImageView and the click wiring no longer point at the destroyed
        // view; the next onCreateView binds afresh.
        mUnbinder.unbind();
    }

    @OnClick({R.id.btn_test_image1, R.id.btn_test_image2, R.id.btn_test_image3, R.id.btn_test_image4,
            R.id.btn_test_toast, R.id.btn_test_permission, R.id.btn_test_state_black, R.id.btn_test_state_white})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_test_image1:
                ImageLoader.with(this).load(R.mipmap.ic_logo).into(mImageView);
                break;
            case R.id.btn_test_image2:
                ImageLoader.with(this).load(R.mipmap.ic_logo).circle().into(mImageView);
                break;
            case R.id.btn_test_image3:
                ImageLoader.with(this).load(R.mipmap.ic_logo).circle(20).into(mImageView);
                break;
            case R.id.btn_test_image4:
                // The relative path is made absolute against the API base url, so the image comes
                // from whichever server ApiHttpClient currently targets.
                ImageLoader.with(this).load(ApiHttpClient.getAbsoluteApiUrl("files/face1.png")).into(mImageView);
                break;
            case R.id.btn_test_toast:
                ToastUtils.show("我是吐司");
                break;
            case R.id.btn_test_permission:
                // The two outcomes differ only in the toast; neither the granted nor the denied
                // list is read.
                XXPermissions.with(getActivity())
                        .permission(Manifest.permission.CAMERA)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                ToastUtils.show("获取权限成功");
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                ToastUtils.show("获取权限失败");
                            }
                        });
                break;
            case R.id.btn_test_state_black:
                // Dark status bar text here, light text in the next case; init applies the setting
                // to the host activity.
                ImmersionBar.with(getActivity()).statusBarDarkFont(true).init();
                break;
            case R.id.btn_test_state_white:
                ImmersionBar.with(getActivity()).statusBarDarkFont(false).init();
                break;
            default:
                break;
        }
    }
}
