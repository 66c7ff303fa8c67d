package com.by.yuquan.base;

import android.os.SystemClock;

/**
 * Guards against repeated taps: a tap is allowed unless it follows the last allowed one within
 * MIN_DELAY_TIME.
 */
public class ClickUtils {
    private static final long MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    /** Returns true when the tap may go on, false for a repeat within the interval. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long gap = now - lastClickTime;
        // A clock that has not moved or has been set back counts as a new start.
        if (gap > 0 && gap < MIN_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
