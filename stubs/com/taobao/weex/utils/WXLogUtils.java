// Stand-in for the Weex SDK (not served): logging.
package com.taobao.weex.utils;

import android.util.Log;

public class WXLogUtils {
    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
