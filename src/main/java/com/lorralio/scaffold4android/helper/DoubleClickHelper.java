package com.lorralio.scaffold4android.helper;

import android.os.SystemClock;

/**
 * Tells a second press within 1500 ms of the previous one.
 */
public final class DoubleClickHelper {

    private static final long DOUBLE_CLICK_TIME = 1500;

    /** Uptime of the previous press; starts far enough back that the first press is single. */
    private static long sLastClickTime = -DOUBLE_CLICK_TIME;

    public static boolean isOnDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean doubleClick = now - sLastClickTime < DOUBLE_CLICK_TIME;
        sLastClickTime = now;
        return doubleClick;
    }
}
