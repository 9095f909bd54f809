/*
 * Sets up xCrash so that Java crashes, native crashes and ANRs all report to one callback. The
 * callback logs the crash file path and, when a path is present, records a crash event through
 * JmubaUtilsKt.collectEventOne.
 */
package com.eldero.android.product.utils;

import android.app.Application;
import android.util.Log;

import com.eldero.android.product.tianjin.JmubaUtilsKt;

import xcrash.ICrashCallback;
import xcrash.XCrash;

public final class XCrashConfig {
    public static final XCrashConfig INSTANCE = new XCrashConfig();
    private static ICrashCallback callback = (path, emergency) -> {
        onCrashLog(path, emergency);
    };

    public static final void onCrashLog(String path, String emergency) {
        Log.d("XCrashConfig", "crashLog path: " + (path == null ? "(null)" : path) + ", emergency: " + (emergency == null ? "(null)" : emergency));
        // A null path writes only the log line and records no event.
        if (path != null) {
            JmubaUtilsKt.collectEventOne("崩溃");
        }

    }

    private static Application application;

    /**
     * Must run before crashes can be captured; it also keeps the application in a static field.
     */
    public static final void init(Application application) {
        XCrashConfig.application = application;
        XCrash.init(application, (new XCrash.InitParameters()).setJavaCallback(callback).setNativeCallback(callback).setAnrCallback(callback));
    }
}
