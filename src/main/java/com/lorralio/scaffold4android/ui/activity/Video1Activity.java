/*
 * Plays one video from a path and start position given by the intent, reports viewing progress to
 * the server, and periodically requires a photo upload. The intent also supplies a title and a
 * VideoInfo record. The resume point is kept in mStartPos, in the player and in preferences keyed
 * by the path, so that onResume and a network reconnect can restart from it. While in the
 * foreground, two RxJava interval timers run: one sends progress every 60 seconds, the other
 * launches UploadActivity every 18 minutes. Both timers are disposed in onPause and rebuilt in
 * onResume. A cancelled upload closes this screen.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorralio.scaffold4android.AppContext;
import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.api.remote.EduApi;
import com.lorralio.scaffold4android.model.RecordResult;
import com.lorralio.scaffold4android.model.VideoInfo;
import com.lorralio.scaffold4android.util.GsonUtil;
import com.lorralio.scaffold4android.util.PreferenceUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import cz.msebera.android.httpclient.Header;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.concurrent.TimeUnit;

public class Video1Activity extends AppCompatActivity {

    @BindView(R.id.detail_player)
    StandardGSYVideoPlayer detailPlayer;

    @BindView(R.id.activity_detail_player)
    RelativeLayout activityDetailPlayer;

    private boolean isPause;
    private boolean isPlay;
    private OrientationUtils orientationUtils;

    /**
     * Handed to the player in setUp as its cache folder, under the external storage root.
     */
    public final static String DEFAULT_SAVE_FILE_PATH = Environment.getExternalStorageDirectory()
            + File.separator + "systemAndroid" + File.separator + "de";

    /**
     * Resume point in milliseconds; it starts as the intent's startPosition, or -1 if that extra
     * is absent, and savePosition replaces it with any non-zero value.
     */
    private Long mStartPos;
    private String mPath;
    private String mDisplayName;
    private VideoInfo videoInfo;


    private DisposableSubscriber<Long> updateFaceImgSubscriber;
    private DisposableSubscriber<Long> updateRecordSubscriber;

    private static final String TAG = Video1Activity.class.getSimpleName();
    /**
     * Set to null in onDestroy, which is why onPrepared checks it before posting.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_land);
        ButterKnife.bind(this);

        // 解析intent携带的信息
        parseIntent(getIntent());
        // 初始化视频配置
        initVideoConfig();
        // 启动获取人脸定时器
        initSubscriber();
        // 上传记录
        initUpdateRecordSubscriber();
    }

    /**
     * Requests the first photo with status 1 and the last learning time; the result returns
     * through onActivityResult with request code 0.
     */
    private void firstStart() {
        Intent intent = new Intent(this, UploadActivity.class);
        intent.putExtra("id", "" + videoInfo.getID());
        intent.putExtra("status", "1");
        intent.putExtra("time", "" + videoInfo.getLastLearningTime());
        startActivityForResult(intent, 0);
    }

    /**
     * Posted 5 seconds after each prepare. The position in milliseconds is divided by 1000 and
     * compared with videoInfo.getTime(); for example, a time of 600 at 550000 ms gives 600 - 550 =
     * 50, which is at most 60, so the record is sent as complete. Otherwise, on the first run ever
     * (as recorded in preferences), the resume point moves 5 seconds past mStartPos and the first
     * photo is requested.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            int currentDuration = detailPlayer.getCurrentPositionWhenPlaying() / 1000;
            if (videoInfo.getTime() - currentDuration <= 60) {
                EduApi.updateRecord(String.valueOf(videoInfo.getTime()),
                        AppContext.getInstance().getUserKey(),
                        String.valueOf(videoInfo.getID()), mHandler);
            } else if (!PreferenceUtils.getBoolean("isNotFirst", false)) {
                savePosition(mStartPos + 5 * 1000);
                PreferenceUtils.put("isNotFirst", true);
                firstStart();
            }
        }
    };

    /**
     * Serves every progress report; a code-1 reply saves the current player position as the resume
     * point. Parse errors are only logged, and a network failure toast does not stop playback.
     */
    protected AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String str = new String(responseBody);
            Log.i("VideoActivity", str);
            try {
                RecordResult responseData = GsonUtil.toBean(new ByteArrayInputStream(responseBody), RecordResult.class);
                if (null != responseData) {
                    if (responseData.getSystemMsg().getCode() == 1) {
                        long positionBefore = detailPlayer.getCurrentPositionWhenPlaying();
                        savePosition(positionBefore);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                              Throwable error) {
            Toast.makeText(Video1Activity.this, "上传记录失败，请检查网络连接", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Expects a lastposition bundle that holds the VideoInfo under the key position.
     */
    private void parseIntent(Intent intent) {
        mPath = intent.getStringExtra("path");
        mDisplayName = intent.getStringExtra("displayName");
        mStartPos = intent.getLongExtra("startPosition", -1);
        Bundle bundle = intent.getBundleExtra("lastposition");
        videoInfo = (VideoInfo) bundle.getSerializable("position");
    }

    /**
     * Must run after parseIntent, because setUp, the title and the seek need mPath, mDisplayName
     * and mStartPos.
     */
    private void initVideoConfig() {

        handler = new Handler();

        detailPlayer.setUp(mPath, true, new File(DEFAULT_SAVE_FILE_PATH), mDisplayName);
        // 设置封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.ic_logo);
        detailPlayer.setThumbImageView(imageView);
        resolveNormalVideoUI();
        orientationUtils = new OrientationUtils(this, detailPlayer);

        //外部辅助的旋转，初始化时不打开
        orientationUtils.setEnable(false);

        detailPlayer.setIsTouchWiget(true);
        detailPlayer.setIsTouchWigetFull(true);
        //关闭自动旋转
        detailPlayer.setRotateViewAuto(false);
        detailPlayer.setShowFullAnimation(false);
        detailPlayer.setNeedLockFull(true);
        // The button is hidden but keeps its click handler, because onBackPressed clicks it
        // programmatically to leave landscape.
        detailPlayer.getFullscreenButton().setVisibility(View.GONE);
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                detailPlayer.startWindowFullscreen(Video1Activity.this, true, true);
            }
        });
        detailPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                orientationUtils.setEnable(true);

                isPlay = true;
                Log.i("runnable", "開始runnable");
                if (handler != null) {
                    handler.postDelayed(runnable, 5000);
                }
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                Toast.makeText(Video1Activity.this, "播放完毕", Toast.LENGTH_LONG).show();
                // The full time is reported, and the screen finishes right after sending, without
                // waiting for the reply.
                EduApi.updateRecording(String.valueOf(videoInfo.getTime()),
                        AppContext.getInstance().getUserKey(),
                        String.valueOf(videoInfo.getID()), mHandler);
                Video1Activity.this.finish();
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        });
        // Overrides the earlier setIsTouchWiget(true), so gestures stay off in the normal view
        // while the full-screen setting stays on.
        detailPlayer.setIsTouchWiget(false);
        detailPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        });

        // onResume, which follows onCreate, sets the seek again from preferences and restarts
        // playback.
        detailPlayer.setSeekOnStart(mStartPos);
        detailPlayer.startPlayLogic();
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            detailPlayer.getFullscreenButton().performClick();
            return;
        }
        detailPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    private PublishProcessor<Boolean> publishProcessor;
    private Disposable disposable;
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected void onStart() {
        super.onStart();
        // A new processor is created on every start because onStop disposes the old subscription.
        // startWith emits the current state at once, skip drops it again as the baseline, and
        // distinctUntilChanged drops repeated broadcasts with the same state.
        publishProcessor = PublishProcessor.create();
        disposable = publishProcessor
                .startWith(getConnectivityStatus(this))
                .distinctUntilChanged()
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isOn) throws Exception {
                        // Only reconnecting restarts playback from the saved position. A drop in
                        // connectivity does nothing.
                        if (isOn) {
                            // The position stored under the video path is used, with mStartPos as
                            // the fallback when nothing has been saved.
                            long lastPlayPosition = PreferenceUtils.getLong(mPath, mStartPos);
                            detailPlayer.setSeekOnStart(lastPlayPosition);
                            detailPlayer.startPlayLogic();
                        }
                    }
                });
        listenToNetworkConnectivity();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Unregistering pairs with the registerReceiver in listenToNetworkConnectivity, which
        // every onStart calls again.
        disposable.dispose();
        unregisterReceiver(broadcastReceiver);
    }

    private void listenToNetworkConnectivity() {
        // Each broadcast feeds the current state into the processor, where the onStart pipeline
        // filters it; the processor therefore has to exist before this registration.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                publishProcessor.onNext(getConnectivityStatus(context));
            }
        };
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * No active network counts as offline.
     */
    private boolean getConnectivityStatus(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A zero position means nothing is playing yet, so the resume point is set 5 seconds past
        // mStartPos instead; for example, mStartPos 30000 gives 35000.
        if (detailPlayer.getCurrentPositionWhenPlaying() != 0) {
            long positionBefore = detailPlayer.getCurrentPositionWhenPlaying();
            savePosition(positionBefore);
        } else {
            savePosition(mStartPos + 5 * 1000);
        }
        isPause = true;
        detailPlayer.onVideoPause();

        // Stopping the timers here keeps reports and photo requests from firing while the screen
        // is hidden.
        if (updateFaceImgSubscriber != null) {
            updateFaceImgSubscriber.dispose();
            updateFaceImgSubscriber = null;
        }
        if(updateRecordSubscriber != null) {
            updateRecordSubscriber.dispose();
            updateRecordSubscriber = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        // Every return to the foreground restarts the player from the saved position.
        long lastPlayPosition = PreferenceUtils.getLong(mPath, mStartPos);
        detailPlayer.setSeekOnStart(lastPlayPosition);
        detailPlayer.startPlayLogic();
        // The null checks keep the timers from doubling on the first resume, because onCreate has
        // already created them.
        if(null == updateFaceImgSubscriber) {
            initSubscriber();
        }
        if(null == updateRecordSubscriber) {
            initUpdateRecordSubscriber();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("runnable", "刪除runnable");
        // The pending runnable is removed before the handler is dropped, so it cannot run against
        // the released player.
        handler.removeCallbacks(runnable);
        handler = null;
        // The shared player manager lets go of the media player and its stream.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        if (updateFaceImgSubscriber != null) {
            updateFaceImgSubscriber.dispose();
            updateFaceImgSubscriber = null;
        }
        if (updateRecordSubscriber != null) {
            updateRecordSubscriber.dispose();
            updateRecordSubscriber = null;
        }
    }

    /**
     * This back button finishes directly, bypassing onBackPressed and its landscape handling.
     */
    private void resolveNormalVideoUI() {
        detailPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        detailPlayer.getTitleTextView().setText(mDisplayName);
        detailPlayer.getBackButton().setVisibility(View.VISIBLE);
        detailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Video1Activity.this.finish();
            }
        });
    }

    /**
     * 初始化更新定时器，配置周期查看
     */
    private void initSubscriber() {
        // Flowable.interval emits on a computation thread, so each tick posts to the main thread,
        // and only while the shared player is playing. The current second is sent with status 2,
        // and the position is saved first so that playback can resume there after the upload.
        updateFaceImgSubscriber = new DisposableSubscriber<Long>() {
            @Override
            public void onNext(Long aLong) {
                if (GSYVideoManager.instance().isPlaying()) {
                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Video1Activity.this, UploadActivity.class);
                            intent.putExtra("id", "" + videoInfo.getID());
                            Log.i("test", "notFirst");
                            intent.putExtra("status", "2");
                            intent.putExtra("time", "" + detailPlayer.getCurrentPositionWhenPlaying() / 1000);
                            long positionBefore = detailPlayer.getCurrentPositionWhenPlaying();
                            savePosition(positionBefore);
                            startActivityForResult(intent, 0);
                        }
                    });
                }

            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        };
        // The first tick comes 18 minutes after subscribing, so each onResume restarts the count
        // from zero.
        Flowable.interval(18 * 60, TimeUnit.SECONDS)
                .subscribe(updateFaceImgSubscriber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK and any other code leave playback running.
        if (resultCode == RESULT_CANCELED) {
            Toast.makeText(this, "未上传头像", Toast.LENGTH_LONG).show();
            finish();
        }

    }


    /**
     * 初始化更新定时器，配置周期查看
     */
    private void initUpdateRecordSubscriber() {
        // Every minute while playing: within 60 seconds of the end (for example, second 545 of a
        // 600-second time), updateRecord is sent with the full time; otherwise updateRecording is
        // sent with the current second.
        updateRecordSubscriber = new DisposableSubscriber<Long>() {
            @Override
            public void onNext(Long aLong) {
                if (GSYVideoManager.instance().isPlaying()) {
                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            int currentDuration = detailPlayer.getCurrentPositionWhenPlaying() / 1000;
                            if (videoInfo.getTime() - currentDuration <= 60) {
                                EduApi.updateRecord(String.valueOf(videoInfo.getTime()),
                                        AppContext.getInstance().getUserKey(),
                                        String.valueOf(videoInfo.getID()), mHandler);
                            } else {
                                EduApi.updateRecording(String.valueOf(currentDuration),
                                        AppContext.getInstance().getUserKey(),
                                        String.valueOf(videoInfo.getID()), mHandler);
                            }

                        }
                    });
                }

            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        };
        Flowable.interval(60, TimeUnit.SECONDS)
                .subscribe(updateRecordSubscriber);
    }

    /**
     * 更新断点位置
     */
    private void savePosition(Long startPos) {
        // A zero position leaves mStartPos unchanged, but it is still written to the player and to
        // preferences under mPath, so a later resume reads 0.
        if (startPos != 0) {
            mStartPos = startPos;
        }
        detailPlayer.setPlayPosition(startPos.intValue());
        PreferenceUtils.put(mPath, startPos.longValue());
    }

}
