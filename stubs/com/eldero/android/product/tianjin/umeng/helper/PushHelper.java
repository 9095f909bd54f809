// Stand-in for the app's Umeng push set-up (Umeng push is not served): registers nothing, only records the call.
package com.eldero.android.product.tianjin.umeng.helper;

import android.content.Context;

public class PushHelper {
    private static boolean initialized;

    public static void initUmengPush(Context context) {
        initialized = true;
    }
}
