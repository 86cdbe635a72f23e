/*
 * Settings screen. On start it shows the size of the video cache folder and requests line
 * configuration through EduApi.settingConfig, storing the parsed result in changeLine. Clicks on
 * the setting bars arrive in onClick and are dispatched by view id. The line-switch item builds a
 * single-choice dialog from changeLine, so it only has entries once that request has succeeded.
 * Clearing the cache deletes the video folder and then recomputes the shown size.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.FileUtils;
import com.lorralio.base.BaseDialog;
import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.api.remote.EduApi;
import com.lorralio.scaffold4android.common.MyActivity;
import com.lorralio.scaffold4android.model.ChangeLine;
import com.lorralio.scaffold4android.ui.dialog.MenuDialog;
import com.lorralio.scaffold4android.util.GsonUtil;
import com.lorralio.scaffold4android.widget.ConfirmDialog;
import com.lorralio.widget.layout.SettingBar;
import com.lorralio.widget.view.SwitchButton;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.bugly.Bugly;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;

public final class SettingActivity extends MyActivity
    implements SwitchButton.OnCheckedChangeListener {

    @BindView(R.id.sb_setting_siwtch_line)
    SettingBar siwtchLine;//线路切换
    @BindView(R.id.sb_setting_cache)
    SettingBar mCleanCacheView;
    @BindView(R.id.sb_setting_auto)
    SettingBar mAutoLoginView;
    @BindView(R.id.sb_setting_switch)
    SwitchButton mAutoSwitchView;

    /**
     * Stays null until settingConfig succeeds and parses; it is written in the response callback
     * and read by dialogChoice.
     */
    private ChangeLine changeLine;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        mAutoSwitchView.setOnCheckedChangeListener(this);

        // The size shown is that of VideoActivity.DEFAULT_SAVE_FILE_PATH, the same folder the
        // clear-cache item deletes.
        String size = FileUtils.getSize(VideoActivity.DEFAULT_SAVE_FILE_PATH);
        mCleanCacheView.setRightText(size + "");
    }

    @Override
    protected void initData() {

        EduApi.settingConfig(new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
                // If parsing throws, changeLine keeps its previous value (null on first load) and
                // a toast reports the server data error.
                try {
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(responseBytes);
                    changeLine = GsonUtil.toBean(inputStream, ChangeLine.class);
                } catch (Exception e) {
                    SettingActivity.this.toast("服务端数据解析错误");
                    e.printStackTrace();
                }
            }

            // Failures are ignored and leave changeLine unset, so the line-switch item shows its
            // not-loaded toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
            }
        });
    }


    @OnClick({R.id.sb_setting_siwtch_line,R.id.sb_setting_update,
        R.id.sb_setting_about, R.id.sb_setting_auto,
            R.id.sb_setting_cache, R.id.sb_setting_language,
            R.id.sb_setting_agreement, R.id.sb_setting_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_setting_siwtch_line:
                dialogChoice();
                break;
            case R.id.sb_setting_update://版本升级
                // Each tap on the update item calls Bugly.init with the application context.
                final String appId = "YOUR_BUGLY_APP_ID";
                Bugly.init(getApplicationContext(), appId, false);
                break;
            case R.id.sb_setting_language: //语言选择
                // A bottom-anchored menu listing the two language strings; selecting an entry
                // opens a web page and cancelling does nothing.
                new MenuDialog.Builder(this)
                        .setList(
                                R.string.setting_language_simple,
                                R.string.setting_language_complex
                        )
                        .setListener(new MenuDialog.OnListener<String>() {

                            @Override
                            public void onSelected(BaseDialog dialog, int position, String item) {
                                // 跳转网页
                                WebActivity.start(getActivity(),
                                        "https://docs.example/multi-languages");
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .setGravity(Gravity.BOTTOM)
                        .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                        .show();
                break;
            case R.id.sb_setting_cache: //清除缓存
                // Files are deleted only when showComfirmDialog returns true.
                if (ConfirmDialog.showComfirmDialog(this, "温馨提示", "删除缓存后，可能因为网络原因照成播放卡顿，确认要删除本地视频缓存吗？")) {
                    FileUtils.delete(VideoActivity.DEFAULT_SAVE_FILE_PATH);
                    //延迟计算缓存大小
                    mCleanCacheView.post(new Runnable() {
                        @Override
                        public void run() {

                            String size = FileUtils.getSize(VideoActivity.DEFAULT_SAVE_FILE_PATH);
                            mCleanCacheView.setRightText(size + "");
                        }
                    });

                }
                break;
            case R.id.sb_setting_agreement: // 跳转用户协议页
                WebActivity.start(this, "https://docs.example/donate");
                break;
            case R.id.sb_setting_about://关于
                startActivity(AboutActivity.class);
                break;
            case R.id.sb_setting_auto: // 自动登录
                // Tapping anywhere on the auto-login bar flips the switch, so the row and the
                // switch both change the same state.
                mAutoSwitchView.setChecked(!mAutoSwitchView.isChecked());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton button, boolean isChecked) {
        // Only reports the new state with a toast; nothing here stores it.
        toast(isChecked);
    }

    private void dialogChoice() {
        // Dialog item i is the name of sliderlist entry i. Until changeLine is loaded there is
        // nothing to choose from.
        if (changeLine == null) {
            toast("线路数据未加载");
            return;
        }
        // Example: with three sliderlist entries named A, B and C, items is {A, B, C}, and the
        // dialog starts with index 0 selected.
        int num = changeLine.getSliderlist().size();
        String[] items = new String[num];
        for (int i = 0; i < num; i++) {
            items[i] = changeLine.getSliderlist().get(i).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 3);
        builder.setTitle("线路切换");
        builder.setIcon(R.mipmap.ic_logo);
        // Selecting an item does not close the dialog; it stays open until dismissed.
        builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The choice is matched back by name. If two entries share that name, each match
                // writes the bar and the cache in turn. What is stored under "netInfo" is the
                // name, not the entry.
                String net = items[which];
                for (ChangeLine.Sliderlist sliderlist : changeLine.getSliderlist()) {
                    if (sliderlist.getName().equals(net)) {
                        siwtchLine.setRightText(sliderlist.getName());
                        CacheDiskStaticUtils.put("netInfo", sliderlist.getName());
                    }
                }
            }
        });
        builder.create().show();
    }

}
