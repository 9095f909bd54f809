/*
 * Logs at info or debug level behind LogUtils.enabled, with log(msg) tagged by the static
 * globalTag that LogConfigBuilder rewrites.
 */
package app.util;

import android.util.Log;

/**
 * 调试日志
 */
public class Logger {

    public static final String TAG = "Logger";

    /**
     * log(msg) 使用的标签，由 LogConfigBuilder.setGlobalTag 设置
     */
    public static String globalTag = TAG;

    public static void log(String msg) {
        // globalTag is read at call time, so a later setGlobalTag affects every following message.
        log(globalTag, msg);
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

    public static class LogConfigBuilder {
        /**
         * The builder holds no state; each call writes the static field directly and returns this
         * for chaining.
         */
        public LogConfigBuilder setGlobalTag(String tag) {
            globalTag = tag;
            return this;
        }
    }
}
