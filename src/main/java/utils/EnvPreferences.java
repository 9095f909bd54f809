/*
 * Stores one environment string under a fixed key in a private preference file and reads it back.
 * It falls back to common.AppConfig.env when nothing was stored.
 */
package utils;

import android.content.Context;

/**
 * 记住 NFC 卡页面的运行环境（common.AppConfig.env），页面回到前台时再读出
 */
public class EnvPreferences {
    private static final String NAME = "nfc_env";
    private static final String KEY = "env";

    public static void store(Context context, String env) {
        // apply writes to disk asynchronously, but a later read in the same process sees the value
        // at once.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(KEY, env).apply();
    }

    /** 没有记录时为 common.AppConfig.env */
    public static String read(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(KEY, common.AppConfig.env);
    }
}
