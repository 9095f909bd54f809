/*
 * Writes debug and error messages to logcat under one fixed tag; String.valueOf turns a null
 * message into "null" instead of throwing.
 */
package com.elvetia.comm.util;

import android.util.Log;

/**
 * 静默活体日志
 */
public class FOSAWLogger {

    private static final String TAG = "FOSSilent";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
