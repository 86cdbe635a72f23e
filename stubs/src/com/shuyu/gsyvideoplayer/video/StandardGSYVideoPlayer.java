// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (the video player library, a renderer, is not
// available here): a view with a cover, title, back and fullscreen button whose playback position
// advances with the clock (SystemClock.uptimeMillis) from the seek position once started. It renders
// nothing. The media length is read with MediaMetadataRetriever; when it is known, completion is
// reported when the position reaches it (under Robolectric, register it with
// ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_DURATION, ms) before setUp).
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.HashMap;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout thumbContainer;
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;

    private String url;
    private String title;
    /** Media length in ms, -1 when unknown. */
    private long duration = -1;
    private long seekOnStart = -1;
    /** Position at the moment playback (re)started, or the frozen position when not playing. */
    private long basePosition;
    private long startedAt;
    private volatile boolean playing;

    private VideoAllCallBack videoAllCallBack;

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            if (videoAllCallBack != null) {
                videoAllCallBack.onPrepared(url, title, StandardGSYVideoPlayer.this);
            }
        }
    };

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            basePosition = duration;
            playing = false;
            if (videoAllCallBack != null) {
                videoAllCallBack.onAutoComplete(url, title, StandardGSYVideoPlayer.this);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        backButton = new ImageView(context);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        fullscreenButton = new ImageView(context);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /** cacheWithPlay and cachePath are accepted but nothing is cached (nothing is downloaded). */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        this.url = url;
        this.title = title;
        duration = readDuration(url);
        return true;
    }

    private static long readDuration(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? -1 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** Touch gestures, rotation and fullscreen options: the stand-in has no gestures to set. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setNeedLockFull(boolean needLockFull) {
    }

    /** The stand-in has no separate fullscreen window: it returns itself. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return this;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    /** The stand-in shows no lock button, so the listener is never called. */
    public void setLockClickListener(LockClickListener lockClickListener) {
    }

    /** Position in ms to start from at the next startPlayLogic; negative means 0. */
    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    /**
     * Starts (or restarts) playback at the seek position; onPrepared is posted to the main looper,
     * and onAutoComplete is posted for when the position reaches the media length, if known.
     */
    public void startPlayLogic() {
        handler.removeCallbacks(prepared);
        handler.removeCallbacks(completion);
        basePosition = seekOnStart > 0 ? seekOnStart : 0;
        seekOnStart = -1;
        if (duration >= 0 && basePosition > duration) {
            basePosition = duration;
        }
        startedAt = SystemClock.uptimeMillis();
        playing = true;
        GSYVideoManager.instance().setCurrentPlayer(this);
        handler.post(prepared);
        if (duration >= 0) {
            handler.postDelayed(completion, duration - basePosition);
        }
    }

    /** Freezes the position; not playing afterwards. */
    public void onVideoPause() {
        basePosition = getCurrentPositionWhenPlaying();
        playing = false;
        handler.removeCallbacks(completion);
    }

    public int getCurrentPositionWhenPlaying() {
        long position = basePosition;
        if (playing) {
            position += SystemClock.uptimeMillis() - startedAt;
            if (duration >= 0 && position > duration) {
                position = duration;
            }
        }
        return (int) position;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The position (index) of this player in a list, for list players; it is not a seek. */
    public void setPlayPosition(int playPosition) {
    }
}
