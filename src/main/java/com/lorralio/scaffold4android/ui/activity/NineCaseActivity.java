/*
 * Main screen that receives the member as a map in the intent. It converts the map into a Member
 * and caches it on disk under "member" for NineCase1Activity. It then shows name, phone and face
 * photo above a three-column grid of nine shortcut tiles. Each onResume fetches user info again to
 * refresh the photo, and a missing face image opens FaceRecordActivity after five seconds. Back
 * must be pressed twice; the second press moves the task to the background and then ends the
 * process.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorralio.image.ImageLoader;
import com.lorralio.scaffold4android.AppContext;
import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.adapter.HomeAdapter;
import com.lorralio.scaffold4android.api.remote.EduApi;
import com.lorralio.scaffold4android.common.MyActivity;
import com.lorralio.scaffold4android.helper.DoubleClickHelper;
import com.lorralio.scaffold4android.model.HomeItem;
import com.lorralio.scaffold4android.model.LoginModel;
import com.lorralio.scaffold4android.model.Member;
import com.lorralio.scaffold4android.other.PhotoSpaceDecoration;
import com.lorralio.scaffold4android.util.GsonUtil;
import com.lorralio.scaffold4android.util.UIHelper;
import com.lorralio.scaffold4android.widget.ConfirmDialog;
import com.hjq.bar.TitleBar;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.bugly.Bugly;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Map;

public class NineCaseActivity extends MyActivity {

    /**
     * Target screens by tile position. This array, TITLE and IMG must stay parallel because
     * initData reads them with one index, and positions 1 and 2 are routed elsewhere by the click
     * handler.
     */
    private static final Class<?>[] ACTIVITY = {VideoListActivity.class, WeatherActivity.class, VideoListActivity.class, SearchExamActivity.class, StudentInfoActivity.class, PushListActivity.class, SettingActivity.class, PhoneListActivity.class, AboutActivity.class};

    private static final String[] TITLE = {"视频培训", "安全行下载", "学时查询", "成绩查询", "资格认证", "通知公告", "切换线路", "常用电话", "关于我们"};

    private static final int[] IMG = {R.mipmap.s1, R.mipmap.s2, R.mipmap.s3, R.mipmap.s4, R.mipmap.s5, R.mipmap.s6, R.mipmap.s7, R.mipmap.s8, R.mipmap.s9};

    /**
     * Built once in initData in grid order, so list index equals click position.
     */
    private ArrayList<HomeItem> mDataList;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.iv_avatar)
    AppCompatImageView circleImageView;

    private Member mMember;

    @Override
    protected void initView() {
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // Three columns: nine tiles give three rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // 10 dp in pixels, truncated: density 2.0 gives 20 px.
        mRecyclerView.addItemDecoration(new PhotoSpaceDecoration((int) (10 * getResources().getDisplayMetrics().density)));
        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-recording starts only when the dialog helper returns true.
                if(ConfirmDialog.showComfirmDialog(NineCaseActivity.this, "温馨提示", "是否要重新进行人脸补录？")){
                    Intent intent = new Intent(NineCaseActivity.this, FaceRecordActivity.class);
                    startActivityForResult(intent, 0);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mDataList = new ArrayList<>();
        for (int i = 0; i < TITLE.length; i++) {
            HomeItem item = new HomeItem();
            item.setTitle(TITLE[i]);
            item.setActivity(ACTIVITY[i]);
            item.setImageResource(IMG[i]);
            mDataList.add(item);
        }

        initAdapter();

        // Converts the "BUNDLE_KEY_ARGS" map extra into a Member through Gson; the cast requires
        // that extra to be a Map.
        mMember = GsonUtil.toBean((Map)getIntent().getSerializableExtra("BUNDLE_KEY_ARGS"), Member.class);
        // Cached before the null check, so whatever the conversion returns is what
        // NineCase1Activity later reads under "member".
        CacheDiskStaticUtils.put("member", mMember);
        if(mMember != null) {
            // Concatenating with "" shows a null name or phone as the text "null".
            tv_name.setText("" + mMember.getRealName());
            tv_phone.setText("" + mMember.getMemTelephone());
            // The face image comes from this same member, unlike NineCase1Activity, which reads it
            // from an "infos" extra.
            String faceImage = mMember.getFaceImage();

            if (faceImage != null && !faceImage.equals("")) {
                ImageLoader.with(this).circle().load(mMember.getFaceImage()).into(circleImageView);
            } else{
                // Null or empty face image: FaceRecordActivity opens after 5000 ms with request
                // code 0, the same code the avatar click uses.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(NineCaseActivity.this, FaceRecordActivity.class);
                        startActivityForResult(intent, 0);
                    }
                }, 5000);
            }
        }
    }

    /**
     * 初始化列表控件
     */
    private void initAdapter() {
        BaseQuickAdapter<HomeItem, BaseViewHolder> adapter = new HomeAdapter(R.layout.home_item_view, mDataList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (position == 1) {
                    // 判断应用是否安装
                    if (AppUtils.isAppInstalled("com.android.lwwl.safeedu")) {
                        // 启动应用
                        AppUtils.launchApp("com.android.lwwl.safeedu");
                    } else {
                        // 如果没有安装的话就手动跳转下载界面
                        WebActivity.start(getActivity(), "https://a.app.qq.com/o/simple.jsp?pkgname=com.android.lwwl.safeedu");
                    }
                } else if (position == 2) {
                    UIHelper.showTestTab(NineCaseActivity.this);
                } else {
                    // Other positions index ACTIVITY directly; these stay in range because the
                    // list has TITLE.length items.
                    Intent intent = new Intent(NineCaseActivity.this, ACTIVITY[position]);
                    startActivity(intent);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Opens SettingActivity after the base handler has run.
        startActivity(SettingActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the avatar reflects a face recorded in FaceRecordActivity once
        // this screen returns.
        EduApi.userInfo(AppContext.getInstance().getUserKey(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                try {
                    LoginModel loginModel = GsonUtil.toBean(new ByteArrayInputStream(bytes), LoginModel.class);

                    // With a member, only the avatar is reloaded; the header text keeps the values
                    // from the intent.
                    if (loginModel.getMember() != null) {
                        ImageLoader.with(NineCaseActivity.this).circle().load(loginModel.getMember().getFaceImage()).into(circleImageView);
                    } else {
                        // Without a member, only code 2 is forwarded on the shared Rx bus for
                        // other subscribers.
                        if (loginModel.getSystemData().getSystemMsg().getCode() == 2) {
                            AppContext.getInstance().getRxBusSingleton().send(loginModel.getSystemData().getSystemMsg());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from parsing or from reading nested fields stop here and are only
                    // printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                // Request failure shows a toast and keeps the current data.
                toast("网络错误");
            }
        });
    }

    /**
     * This override never calls super, so back never finishes the activity normally. A single
     * press shows the hint, and a double press sends the task back and exits the process 300 ms
     * later.
     */
    @Override
    public void onBackPressed() {
        // 连续按下两次返回键才退出
        if (DoubleClickHelper.isOnDoubleClick()) {
            // 将任务栈移到后台
            moveTaskToBack(false);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 进程kill
                    System.exit(0);
                }
            }, 300);
        } else {
            // First press, or a press the helper does not count as a double press.
            toast(R.string.home_exit_hint);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nine_case;
    }
}
