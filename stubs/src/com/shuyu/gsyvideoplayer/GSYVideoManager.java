// Stand-in for GSYVideoPlayer's GSYVideoManager (the video player library is not available here):
// it only tells whether the most recently started player is playing, and stops it on release.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private volatile StandardGSYVideoPlayer current;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Called by StandardGSYVideoPlayer.startPlayLogic. */
    public void setCurrentPlayer(StandardGSYVideoPlayer player) {
        current = player;
    }

    /** Stops the most recently started player and forgets it. */
    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = INSTANCE.current;
        if (player != null) {
            player.onVideoPause();
        }
        INSTANCE.current = null;
    }

    public boolean isPlaying() {
        StandardGSYVideoPlayer player = current;
        return player != null && player.isPlaying();
    }
}
