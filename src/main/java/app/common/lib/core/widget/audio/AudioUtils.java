/*
 * Formats recording durations and builds timestamp file names.
 */
package app.common.lib.core.widget.audio;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 录音文件名与时长格式
 */
public class AudioUtils {

    /** 毫秒时长格式化为 分:秒，如 65000 -> 01:05 */
    public static String formatDuration(int millis) {
        // Negative input clamps to zero and any remainder under one second is dropped, so 999 ms
        // shows as 00:00.
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** 以当前时间命名，如 20240101120000 */
    public static String createTimestampName() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }
}
