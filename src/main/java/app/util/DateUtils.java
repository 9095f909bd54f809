/*
 * Formats millisecond timestamps as Chinese relative text or fixed date patterns in the default
 * time zone.
 */
package app.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 格式化日期 工具
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {

    /**
     * 相对当前时间 的 友好格式化
     */
    public static String formatRelativeTime(long when) {
        long now = System.currentTimeMillis();
        long time = now - when;
        if (time < 0) { // 未来时间不进行格式化
            String sWhen = String.format("%tc", when);
            return sWhen.length() >= 18 ? sWhen.substring(0, 18) : sWhen;
        }

        if (time < 60 * 60 * 1000) { // 1 小时内
            // Integer division rounds down: 150000 ms gives "2分钟前", and anything under a minute
            // gives "0分钟前".
            return String.format(Locale.getDefault(), "%d分钟前", time / (60 * 1000));
        }

        if (time < 24 * 60 * 60 * 1000) { // 1 天内
            return String.format(Locale.getDefault(), "%d小时前", time / (60 * 60 * 1000));
        }

        long today = getTodayStartMillis();
        // This is reached only once the gap is at least 24 hours, so it catches times in
        // yesterday's calendar day. At 10:00, a time from 08:00 yesterday (26 hours) gives "昨天",
        // while 11:00 yesterday (23 hours) already returned "23小时前".
        if (when < today && when >= today - 24 * 60 * 60 * 1000) { // 昨天
            return "昨天";
        }

        // %tF prints yyyy-MM-dd.
        return String.format("%tF", when);
    }

    /**
     * 日期 格式化 成 字符串
     */
    public static String formatDate(long milliseconds) {
        // A new SimpleDateFormat per call avoids sharing an instance, which is not thread-safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(milliseconds);
    }

    /**
     * 日期和时间 格式化 成 字符串
     */
    public static String formatDateTime(long milliseconds) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(milliseconds);
    }

    /**
     * 获取今天 开始的毫秒
     */
    public static long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }
}
