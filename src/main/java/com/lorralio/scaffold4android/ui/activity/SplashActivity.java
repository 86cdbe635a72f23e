/*
 * Runs the launch screen and decides where the app goes next. The background fades over 2000 ms
 * while the icon scales and the name rotates over 1000 ms. When the fade ends, the screen requests
 * permissions, and the permission callback shows the policy dialog. Agreeing fetches the server's
 * version number: if the installed version is older, an APK download starts with a progress
 * dialog; otherwise the login page opens and this activity finishes. Declining, a network failure
 * or an unparsable reply also finishes the activity, while onRestart re-checks storage access
 * after the user returns from system settings.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.db.policylib.Policy;
import com.gyf.immersionbar.BarHide;
import com.lorralio.scaffold4android.AppContext;
import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.api.remote.EduApi;
import com.lorralio.scaffold4android.common.MyActivity;
import com.lorralio.scaffold4android.model.AndroidVersion;
import com.lorralio.scaffold4android.other.AppConfig;
import com.lorralio.scaffold4android.util.FlutterBoostUrlHelper;
import com.lorralio.scaffold4android.util.GsonUtil;
import com.lorralio.scaffold4android.util.HProgressDialogUtils;
import com.lorralio.scaffold4android.util.UpdateAppHttpUtil;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.bugly.Bugly;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.service.DownloadService;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.List;

public class SplashActivity extends MyActivity implements OnPermission, Animation.AnimationListener, Policy.RuleListener, Policy.PolicyClick {

    @BindView(R.id.iv_splash_bg)
    View mImageView;

    @BindView(R.id.iv_splash_icon)
    View mIconView;

    @BindView(R.id.iv_splash_name)
    View mNameView;

    @BindView(R.id.tv_splash_debug)
    View mDebugView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * Duration of the icon and name animations; the background fade is set to twice this, so its
     * end callback fires after both have finished.
     */
    private static final int ANIM_TIME = 1000;
    /**
     * Policy summary shown as the body of the rule dialog in initRule.
     */
    private String text = "欢迎使用继续教育应用！我们将通过继续教育平台《用户协议》和《隐私政策》帮助您了解我们收集、使用、存储和共享个人信息的情况，以及您所享有的相关权利。\n\n" +
            "• 为了向您提供音频文件生成存储、头像上传、用户注册等功能服务，我们需要使用您的一些存储权限、音视频录制权限、相机权限、获取设备信息等权限及信息。\n" +
            "• 我们会采用业界领先的安全技术保护好您的个人信息。\n" +
            "您可以通过阅读完整版用户隐私政策，了解个人信息类型与用途的对应关系等更加详尽的个人信息处理规则。\n" +
            "如您同意，请点击“同意”开始接受我们的服务。";

    @Override
    protected void initView() {
        // Crash reporting is initialised before anything else on this screen runs.
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        AlphaAnimation aa = new AlphaAnimation(0.4f, 1f);
        aa.setDuration(2000);
        // Only the background fade has a listener, so onAnimationEnd fires once and starts the
        // permission request.
        aa.setAnimationListener(this);
        mImageView.startAnimation(aa);

        // Scales from 0 to full size around the view's own centre (0.5, 0.5 relative to itself).
        ScaleAnimation sa = new ScaleAnimation(0, 1f, 0, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(ANIM_TIME);
        mIconView.startAnimation(sa);

        // Turns the name view from 180 to 360 degrees about its centre, so it ends upright.
        RotateAnimation ra = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        ra.setDuration(ANIM_TIME);
        mNameView.startAnimation(ra);
        getStatusBarConfig().fullScreen(true).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).transparentNavigationBar().init();
    }


    /**
     * Shows the agreement dialog; this activity receives the agree result in rule() and the link
     * taps in oneClick/twoClick.
     */
    private void initRule() {
        Policy.getInstance().showRuleDialog(this, "用户协议和隐私政策概要", text, R.color.link, this);
    }
    @Override
    protected void initData() {
        // INVISIBLE rather than GONE keeps the debug label's layout space in release builds.
        if (AppConfig.isDebug()) {
            mDebugView.setVisibility(View.VISIBLE);
        }else {
            mDebugView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Requests the storage group, camera, phone-state and install-package permissions together;
     * the result arrives in hasPermission or noPermission.
     */
    private void requestPermission(){
        XXPermissions.with(this)
               .permission(Permission.Group.STORAGE)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.READ_PHONE_STATE)
                .permission(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                .request(this);
    }

    /**
     * Moves on to the policy dialog whether or not allGranted is true.
     */
    @Override
    public void hasPermission(List<String> permissions, boolean allGranted) {
        initRule();
    }

    @Override
    public void noPermission(List<String> permissions, boolean doNotAskAgain) {
        // A permanent denial sends the user to system settings, and onRestart picks up the flow on
        // return; an ordinary denial re-asks after 1000 ms.
        if (doNotAskAgain) {
            toast(R.string.common_permission_fail);
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.gotoPermissionSettings(this, true);
        } else {
            toast(R.string.common_permission_hint);
            postDelayed(() -> requestPermission(), 1000);
        }
    }

    /**
     * Only the storage group is checked here, and when it is held the dialog is shown directly
     * through hasPermission with a null list.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (XXPermissions.isHasPermission(this, Permission.Group.STORAGE)) {
            hasPermission(null, true);
        } else {
            requestPermission();
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        requestPermission();
    }

    @Override
    public void onAnimationStart(Animation animation) {}
    @Override
    public void onAnimationRepeat(Animation animation) {}

    /**
     * Empty, so the back key is ignored while the splash screen runs.
     */
    @Override
    public void onBackPressed() {}

    /**
     * Receives the dialog result; refusing closes the activity without any network call.
     */
    @Override
    public void rule(boolean isAgree) {
        if (isAgree){
            EduApi.getAndroidNo(new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The reply is decoded using the platform's default charset.
                    String json = new String(responseBody);
                    try {
                        AndroidVersion bean = GsonUtil.toBean(json, AndroidVersion.class);
                        // Versions are compared number by number, so 1.10 is newer than 1.8 and
                        // a missing part counts as 0.
                        String[] serverVersion = bean.getAndroidNo().split("\\.");
                        String[] appVersion = AppUtils.getAppVersionName().split("\\.");
                        int compare = 0;
                        // The loop stops at the first part that differs. With app "1.8" and server
                        // "1.10", part 0 gives compare(1,1)=0 and part 1 gives compare(8,10)=-1,
                        // so the download starts. App "2.0" against server "2" compares 2 with 2,
                        // then 0 with the padded 0, and ends at 0, so login opens. A non-numeric
                        // part throws NumberFormatException and ends in the parse-error branch.
                        for (int k = 0; compare == 0 && k < Math.max(serverVersion.length, appVersion.length); k++) {
                            compare = Integer.compare(k < appVersion.length ? Integer.parseInt(appVersion[k]) : 0,
                                    k < serverVersion.length ? Integer.parseInt(serverVersion[k]) : 0);
                        }
                        if (compare < 0) {
                            onlyDownload(null);
                        }else {
                            FlutterBoostUrlHelper.openLoginPage(SplashActivity.this, null, 0);
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        toast("服务端数据解析错误");
                        finish();
                    }
                    // Runs after either branch, so the raw JSON is shown even after finish() has
                    // been called.
                    Toast.makeText(AppContext.getInstance(), json, Toast.LENGTH_LONG).show();
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                      Throwable error) {
                    // Any HTTP or connection failure closes the splash screen after the toast.
                    toast("连接失败，请检查网络连接！！");
                    finish();
                }
            });
        }else {
            finish();
        }
    }

    @Override
    public void oneClick() {
        // Opens the bundled user-agreement page, with privateRule false telling RuleActivity which
        // document it is showing.
        Intent intent = new Intent(this, RuleActivity.class);
        intent.putExtra("privateRule", false);
        intent.putExtra("url", "file:////android_asset/userRule.html");
        startActivity(intent);
    }

    @Override
    public void twoClick() {
        // Same as oneClick, but for the bundled privacy-policy page with privateRule true.
        Intent intent = new Intent(this, RuleActivity.class);
        intent.putExtra("privateRule", true);
        intent.putExtra("url", "file:////android_asset/privateRule.html");
        startActivity(intent);
    }

    @Override
    public void policyCancelClick(int which) {

    }



    /**
     * Static, so a value set through setApkUrl is shared by every instance and must be set before
     * onlyDownload runs.
     */
    private static String apkUrl = "http://203.0.113.10:8099/sg.apk";

    public static void setApkUrl(String url) {
        apkUrl = url;
    }

    /**
     * The View parameter is not read, so calling it with null, as rule() does, is fine.
     */
    public void onlyDownload(View view) {
        final UpdateAppBean updateAppBean = new UpdateAppBean();
        updateAppBean.setApkFileUrl(apkUrl);
       String targetPath;
        // Internal cache is used only when external storage is both unmounted and removable; in
        // every other case the external cache is tried first.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && Environment.isExternalStorageRemovable()) {
            //外部存储不可用
            targetPath = getCacheDir().getAbsolutePath();
        } else {
            //外部存储可用
            try {
                // If getExternalCacheDir() returns null, the resulting exception is caught, the
                // path becomes empty, and the public Downloads directory is used instead.
                targetPath = getExternalCacheDir().getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                targetPath = "";
            }
            if (TextUtils.isEmpty(targetPath)) {
                targetPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        .getAbsolutePath();
            }
        }
        updateAppBean.setTargetPath(targetPath);
        updateAppBean.setHttpManager(new UpdateAppHttpUtil());
        UpdateAppManager.download(this, updateAppBean, new DownloadService.DownloadCallback() {
            @Override
            public void onStart() {
                HProgressDialogUtils.showHorizontalProgressDialog(SplashActivity.this, "下载进度", false);
            }

            @Override
            public void onProgress(float progress, long totalSize) {
                // Converts the fraction to a whole percentage, for example 0.456 becomes 46.
                HProgressDialogUtils.setProgress(Math.round(progress*100));
            }

            @Override
            public void setMax(long totalSize) {

            }

            @Override
            public boolean onFinish(File file) {
                // The progress dialog is closed both on success and, in onError, on failure.
                HProgressDialogUtils.cancel();
                return true;
            }

            @Override
            public void onError(String msg) {
                HProgressDialogUtils.cancel();
            }

            @Override
            public boolean onInstallAppAndAppOnForeground(File file) {
                return false;
            }
        });

    }
}
