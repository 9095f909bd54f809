// Stand-in for mPaaS QuinoxlessPrivacyUtil (not served): keeps the user's privacy agreement in preferences.
package com.alipay.mobile.framework.quinoxless;

import android.content.Context;

public class QuinoxlessPrivacyUtil {
    private static final String PREFS = "quinoxless_privacy";

    public static void sendPrivacyAgreedBroadcast(Context context) {
    }

    public static boolean isUserAgreed(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("agreed", false);
    }

    public static void setUserAgreedState(Context context, boolean agreed) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("agreed", agreed).apply();
    }
}
