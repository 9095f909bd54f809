package app.util;

import android.util.Log;

/**
 * 调试日志
 */
public class Logger {

    public static final String TAG = "Logger";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (LogUtils.enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        if (LogUtils.enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
