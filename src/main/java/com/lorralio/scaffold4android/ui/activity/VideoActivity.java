/*
 * Plays one video given by intent path, resuming from a position saved in preferences under that
 * path, and reports learning progress to the server through EduApi with one shared response
 * handler. savePosition is the single writer of the saved position. onPause saves and stops both
 * interval timers, and onResume reads the position back, restarts playback and rebuilds the
 * timers. One timer sends a progress record every 60 seconds. The other saves the position and
 * opens UploadActivity every 1080 seconds, and a cancelled result from UploadActivity closes the
 * player. Between onStart and onStop, connectivity broadcasts restart playback when the network
 * comes back.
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

/**
 * 播放视频
 */

public class VideoActivity extends AppCompatActivity {

    private static final String TAG = VideoActivity.class.getSimpleName();
    /**
     * Passed as the directory argument of the player's setUp in initVideoConfig.
     */
    public static final String DEFAULT_SAVE_FILE_PATH = Environment.getExternalStorageDirectory()
            + File.separator + "systemAndroid" + File.separator + "de";

    @BindView(R.id.detail_player)
    StandardGSYVideoPlayer detailPlayer;
    @BindView(R.id.activity_detail_player)
    RelativeLayout activityDetailPlayer;

    /**
     * mPath also serves as the preference key for this video's saved position.
     */
    private String mPath, mDisplayName;
    /**
     * Start offset in milliseconds from the intent, or -1 when the extra is missing. savePosition
     * replaces it with any nonzero position, and it is the fallback when nothing is saved for
     * mPath.
     */
    private Long mStartPos;
    private boolean isPause;
    private OrientationUtils orientationUtils;

    private VideoInfo videoInfo;
    private boolean isPlay;

    private BroadcastReceiver broadcastReceiver;
    private PublishProcessor<Boolean> publishProcessor;
    private Disposable disposable;
    /**
     * Created in initVideoConfig and set to null in onDestroy, so the null check in onPrepared
     * stops a late callback from posting runnable.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_land);
        ButterKnife.bind(this);
        // Must run before initVideoConfig, which passes mPath and mDisplayName to setUp and reads
        // mStartPos.
        parseIntent(getIntent());
        initVideoConfig();
        initSubscriber();
        initUpdateRecordSubscriber();
    }

    /**
     * Null means the timer is not running; onResume rebuilds a timer only when its field is null.
     */
    private DisposableSubscriber<Long> updateFaceImgSubscriber;

    private DisposableSubscriber<Long> updateRecordSubscriber;

    /**
     * Posted once, 5 seconds after the player is prepared. With 60 seconds or less left, it sends
     * the full length as the record. Otherwise, only when isNotFirst is still unset, it saves a
     * position and opens the first upload. Example: length 600 s at 550 s gives 50 ≤ 60, so
     * updateRecord is sent.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Milliseconds to whole seconds, e.g. 125400 becomes 125.
            int time = detailPlayer.getCurrentPositionWhenPlaying() / 1000;
            if (videoInfo.getTime() - time <= 60) {
                EduApi.updateRecord(String.valueOf(videoInfo.getTime()),
                        AppContext.getInstance().getUserKey(), String.valueOf(videoInfo.getID()), mHandler);
            } else {
                // The flag is not keyed by video, so this branch runs once across all videos for
                // as long as the flag stays set.
                if (!PreferenceUtils.getBoolean("isNotFirst", false)) {
                    // Example: a start offset of 30000 saves 35000.
                    savePosition(mStartPos + 5000);
                    PreferenceUtils.put("isNotFirst", true);
                    firstStart();
                }
            }
        }
    };

    /**
     * Opens the upload screen with status "1" and the last learning time; its result comes back to
     * onActivityResult with request code 0.
     */
    private void firstStart() {
        Intent i = new Intent(this, UploadActivity.class);
        i.putExtra("id", "" + videoInfo.getID());
        i.putExtra("status", "1");
        i.putExtra("time", "" + videoInfo.getLastLearningTime());
        startActivityForResult(i, 0);
    }

    /**
     * Shared by every updateRecord and updateRecording call. A reply whose system code is 1 saves
     * the current position, and any parse error is printed and otherwise ignored.
     */
    protected AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Log.i("VideoActivity", new String(responseBody));
            try {
                RecordResult record = GsonUtil.toBean(new ByteArrayInputStream(responseBody), RecordResult.class);
                if (record != null) {
                    int code = record.getSystemMsg().getCode();
                    if (code == 1) {
                        savePosition((long) detailPlayer.getCurrentPositionWhenPlaying());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A failed upload only shows a toast; no position is saved.
            Toast.makeText(VideoActivity.this, "上传记录失败，请检查网络连接", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * The caller must supply the lastposition bundle holding a VideoInfo under "position", because
     * getSerializable is called on it directly.
     */
    private void parseIntent(Intent intent) {
        mPath = intent.getStringExtra("path");
        mDisplayName = intent.getStringExtra("displayName");
        mStartPos = intent.getLongExtra("startPosition", -1);
        Bundle bundle = intent.getBundleExtra("lastposition");
        videoInfo = (VideoInfo) bundle.getSerializable("position");
    }

    /**
     * 视频配置
     */
    private void initVideoConfig() {
        handler = new Handler();
        detailPlayer.setUp(mPath, true, new File(DEFAULT_SAVE_FILE_PATH), mDisplayName);
        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.ic_logo);
        detailPlayer.setThumbImageView(imageView);
        //增加title
        resolveNormalVideoUI();
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, detailPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);


        detailPlayer.setIsTouchWiget(true);
        detailPlayer.setIsTouchWigetFull(true);
        //关闭自动旋转
        detailPlayer.setRotateViewAuto(false);
        detailPlayer.setShowFullAnimation(false);
        detailPlayer.setNeedLockFull(true);
        // The button is hidden, but its listener still runs when onBackPressed calls performClick
        // on it.
        detailPlayer.getFullscreenButton().setVisibility(View.GONE);
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                detailPlayer.startWindowFullscreen(VideoActivity.this, true, true);
            }
        });

        detailPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true);
                isPlay = true;
                Log.i("runnable", "開始runnable");
                if (handler != null)
                    handler.postDelayed(runnable, 5000);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                Toast.makeText(VideoActivity.this, "播放完毕", Toast.LENGTH_LONG).show();
                EduApi.updateRecording(String.valueOf(videoInfo.getTime()),
                        AppContext.getInstance().getUserKey(), String.valueOf(videoInfo.getID()), mHandler);
                finish();
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                //返回正常状态
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        });
        // Overrides the true set earlier, so gestures end up off in the normal view while
        // full-screen gestures stay on.
        detailPlayer.setIsTouchWiget(false);
        detailPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        });

        // onResume, which follows onCreate, sets the seek again from preferences and calls
        // startPlayLogic a second time.
        detailPlayer.setSeekOnStart(mStartPos);
        //播放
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

    @Override
    protected void onStart() {
        super.onStart();
        publishProcessor = PublishProcessor.create();
        // startWith emits the current state at once, and skip drops it again once it is the
        // baseline. distinctUntilChanged drops repeated broadcasts with the same state, so
        // playback restarts only when the state changes to connected.
        disposable = publishProcessor.startWith(getConnectivityStatus(this))
                .distinctUntilChanged()
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isConnected) throws Exception {
                        if (isConnected) {
                            // Falls back to mStartPos when no position was saved for mPath.
                            long pos = PreferenceUtils.getLong(mPath, mStartPos);
                            detailPlayer.setSeekOnStart(pos);
                            detailPlayer.startPlayLogic();
                        }
                    }
                });

        listenToNetworkConnectivity();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStart creates a new processor and receiver each time, so these two calls must pair
        // with it on every stop.
        disposable.dispose();
        unregisterReceiver(broadcastReceiver);
    }

    private void listenToNetworkConnectivity() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Pushes the current state on every broadcast; onStart filters out repeats and the
                // initial value.
                publishProcessor.onNext(getConnectivityStatus(context));
            }
        };

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(broadcastReceiver, filter);
    }

    private boolean getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network counts as disconnected.
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A position of 0 means nothing has played yet, so 5 seconds past the start offset is
        // saved instead. For example, a start offset of 30000 saves 35000.
        if (detailPlayer.getCurrentPositionWhenPlaying() != 0) {
            savePosition((long) detailPlayer.getCurrentPositionWhenPlaying());
        } else {
            savePosition(mStartPos + 5000);
        }

        isPause = true;
        detailPlayer.onVideoPause();
        // Both timers are disposed here and recreated in onResume, so their intervals start over
        // after every pause. The 1080-second upload count restarts from zero.
        if (updateFaceImgSubscriber != null) {
            updateFaceImgSubscriber.dispose();
            updateFaceImgSubscriber = null;
        }
        if (updateRecordSubscriber != null) {
            updateRecordSubscriber.dispose();
            updateRecordSubscriber = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        // Restarts playback from the last saved position each time the activity returns to the
        // front.
        long pos = PreferenceUtils.getLong(mPath, mStartPos);
        detailPlayer.setSeekOnStart(pos);
        detailPlayer.startPlayLogic();
        if (updateFaceImgSubscriber == null) {
            initSubscriber();
        }
        if (updateRecordSubscriber == null) {
            initUpdateRecordSubscriber();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("runnable", "刪除runnable");
        // Removes the pending runnable before the handler reference is dropped.
        handler.removeCallbacks(runnable);
        handler = null;
        // The shared player manager lets go of the media player and its stream.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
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
     * Shows the title and a back button that closes the screen.
     */
    private void resolveNormalVideoUI() {
        //增加title
        detailPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        detailPlayer.getTitleTextView().setText(mDisplayName);
        detailPlayer.getBackButton().setVisibility(View.VISIBLE);
        detailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Each tick arrives off the main thread, because Flowable.interval runs on RxJava's
     * computation scheduler. The work is therefore posted to the main looper, where it can read
     * the player and start an activity. A tick fires only while the player is actually playing; it
     * saves the position and opens the upload screen with status "2" and the current second.
     */
    private void initSubscriber() {
        updateFaceImgSubscriber = new DisposableSubscriber<Long>() {
            @Override
            public void onNext(Long tick) {
                if (GSYVideoManager.instance().isPlaying()) {
                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(VideoActivity.this, UploadActivity.class);
                            i.putExtra("id", "" + videoInfo.getID());
                            Log.i("test", "notFirst");
                            i.putExtra("status", "2");
                            i.putExtra("time", "" + detailPlayer.getCurrentPositionWhenPlaying() / 1000);
                            savePosition((long) detailPlayer.getCurrentPositionWhenPlaying());
                            startActivityForResult(i, 0);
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
        // The first tick comes 1080 seconds (18 minutes) after subscription, not at once.
        Flowable.interval(1080L, TimeUnit.SECONDS).subscribe(updateFaceImgSubscriber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both uploads use request code 0, so the request code is not checked.
        if (resultCode == RESULT_CANCELED) {
            Toast.makeText(VideoActivity.this, "未上传头像", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Every 60 seconds while playing, sends progress. With 60 seconds or less left, it sends the
     * full length through updateRecord; otherwise it sends the current second through
     * updateRecording. Example: length 600 s at 300 s sends "300".
     */
    private void initUpdateRecordSubscriber() {

        updateRecordSubscriber = new DisposableSubscriber<Long>() {

            @Override
            public void onNext(Long tick) {
                if (GSYVideoManager.instance().isPlaying()) {
                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            int time = detailPlayer.getCurrentPositionWhenPlaying() / 1000;
                            if (videoInfo.getTime() - time <= 60) {
                                EduApi.updateRecord(String.valueOf(videoInfo.getTime()),
                                        AppContext.getInstance().getUserKey(), String.valueOf(videoInfo.getID()), mHandler);
                            } else {
                                EduApi.updateRecording(String.valueOf(time),
                                        AppContext.getInstance().getUserKey(), String.valueOf(videoInfo.getID()), mHandler);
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
        Flowable.interval(60, TimeUnit.SECONDS).subscribe(updateRecordSubscriber);
    }

    /**
     * A zero position is still written to the player and to preferences, but mStartPos keeps the
     * last nonzero value. intValue suits positions up to Integer.MAX_VALUE milliseconds, about
     * 24.8 days.
     */
    private void savePosition(Long position) {
        if (position != 0) {
            mStartPos = position;
        }
        detailPlayer.setPlayPosition(position.intValue());
        PreferenceUtils.put(mPath, position.longValue());
    }

}
