/*
 * Writes to Android Log only while the public enabled flag is set; d, log and print map to the
 * debug, info and verbose levels, and Logger reads the same flag.
 */
package app.util;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtils {

    public static final String TAG = "app";
    public static boolean enabled = true;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            // String.valueOf turns a null message into "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void print(String msg) {
        print(TAG, msg);
    }

    public static void print(String tag, String msg) {
        if (enabled) {
            Log.v(tag, String.valueOf(msg));
        }
    }
}
