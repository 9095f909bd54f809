/*
 * Builds timestamp-based recording file names and turns millisecond lengths into whole-second
 * strings.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 录音文件名与时长格式
 */
public class AudioUtils {

    /** 以当前时间命名的录音文件名（不含扩展名） */
    public static String generateFileName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
    }

    /** 毫秒时长，按秒向上取整，如 1200 为 "2" */
    public static String formatDuration(int millis) {
        // Adding 999 before integer division rounds up: 1000 gives "1", 1001 gives "2", 0 gives
        // "0".
        return String.valueOf((millis + 999) / 1000);
    }
}
