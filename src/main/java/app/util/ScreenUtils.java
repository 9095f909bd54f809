/*
 * Reads the screen width and height in pixels from the application's display metrics, fetched
 * fresh on each call.
 */
package app.util;

import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return getMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getMetrics().heightPixels;
    }

    /**
     * Going through the application's resources means callers need no Context.
     */
    private static DisplayMetrics getMetrics() {
        return AppHolder.getApplication().getResources().getDisplayMetrics();
    }
}
