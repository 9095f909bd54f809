/*
 * Throttles clicks with a single static timestamp shared by every caller, so a click anywhere
 * counts against the next check anywhere.
 */
package app.util;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class FastClickUtils {

    public static final long DEFAULT_INTERVAL = 500;
    private static long lastClickTime;

    /** 距上次点击不足 DEFAULT_INTERVAL 毫秒时返回 true */
    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    /** 距上次点击不足 interval 毫秒时返回 true；否则记下本次点击并返回 false */
    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        // A zero timestamp means no click yet, so the first call returns false. A throttled click
        // is not recorded: with interval 500 and a click accepted at 1000 ms, a click at 1300
        // returns true, and one at 1600 returns false and becomes the new reference.
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    /** 两次点击（如连按返回键）间隔不足 interval 毫秒时返回 true */
    public static boolean isDoubleClick(long interval) {
        return isFastClick(interval);
    }
}
