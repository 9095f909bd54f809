/*
 * An Instrumentation subclass that acts on the arguments passed to the instrumentation as soon as
 * it is constructed. The constructor fetches instrumentationArgs from the current ActivityThread
 * through reflection, keeps them in mArgs, sets SystemUtil's preload-by value and may kill its own
 * process. restoreState, called later with a class loader, reads a saved-state bundle from those
 * args and lets each listed RecoverEntry class restore from it. sInstance holds the most recently
 * constructed object.
 */
package com.mpaas.privacypermission;

import android.app.Instrumentation;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.quinox.utils.ReflectUtil;
import com.alipay.mobile.quinox.utils.SystemUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class CleanInstrumentation extends Instrumentation {

    private static final String TAG = "CleanInstrumentation";
    public static final String KEY_SAVED_INSTANCE_STATE = "clean_saved_instance_state";
    public static final String KEY_RECOVER_STATE_ENTRIES = "clean_recover_state_entries";
    public static final String KEY_ORIGIN_PRELOAD_BY = "clean_origin_preload_by";
    public static final String KEY_PRIVACY_KILL_SELF = "privacy_kill_self";

    public static CleanInstrumentation sInstance;

    /**
     * Null until the constructor finds a Bundle in instrumentationArgs; restoreState returns early
     * while it is null.
     */
    private Bundle mArgs;

    public CleanInstrumentation() {
        sInstance = this;
        // Any reflection failure is swallowed, leaving mArgs null and preload-by unchanged.
        try {
            Object activityThread = ReflectUtil.invokeMethod("android.app.ActivityThread", "currentActivityThread");
            Object bindData = ReflectUtil.getFieldValue(activityThread, "mBoundApplication");
            Object instrumentationArgs = ReflectUtil.getFieldValue(bindData, "instrumentationArgs");
            if (instrumentationArgs instanceof Bundle) {
                mArgs = (Bundle) instrumentationArgs;

                String originPreloadBy = mArgs.getString(KEY_ORIGIN_PRELOAD_BY);
                // A missing or empty origin value falls back to "auto-clean-ins", so preload-by is
                // set whenever the args are found.
                if (!TextUtils.isEmpty(originPreloadBy)) {
                    SystemUtil.setPreloadBy(originPreloadBy);
                } else {
                    SystemUtil.setPreloadBy("auto-clean-ins");
                }

                // When the kill flag is true the process ends here, so restoreState never runs in
                // that process.
                if (mArgs.getBoolean(KEY_PRIVACY_KILL_SELF, false)) {
                    Log.d(TAG, "kill self");
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    @SuppressWarnings("unchecked")
    public void restoreState(ClassLoader classLoader) {
        if (mArgs == null) {
            return;
        }
        Bundle savedInstanceState = mArgs.getBundle(KEY_SAVED_INSTANCE_STATE);
        if (null == savedInstanceState) {
            return;
        }

        // Set before any value is read, so classes stored in the bundle are resolved with the
        // given loader.
        savedInstanceState.setClassLoader(classLoader);

        // The entry list lives inside the saved-state bundle, not directly in mArgs; a missing or
        // empty list means nothing is restored.
        ArrayList<String> entries = savedInstanceState.getStringArrayList(KEY_RECOVER_STATE_ENTRIES);
        LoggerFactory.getTraceLogger().info(TAG, "recover entries:" + Arrays.toString(entries == null ? new String[0] : entries.toArray()));
        if (entries == null || entries.isEmpty()) {
            return;
        }

        for (String entry : entries) {
            try {
                // Initialization is requested, so each entry's static initializers run on load; a
                // null loader falls back to this class's own loader.
                Class clazz = Class.forName(entry, true, classLoader != null ? classLoader : CleanInstrumentation.class.getClassLoader());
                // Classes not implementing RecoverEntry are skipped with a warning. Each match
                // gets a fresh no-arg instance that receives the whole saved bundle.
                if (!RecoverEntry.class.isAssignableFrom(clazz)) {
                    LoggerFactory.getTraceLogger().warn(TAG, entry + " is not assignable from " + RecoverEntry.class.getName() + ", abort recovery.");
                    continue;
                }
                ((RecoverEntry)clazz.newInstance()).onRecover(savedInstanceState);

                LoggerFactory.getTraceLogger().info(TAG, entry + " recover success.");
            } catch (Throwable e) {
                // Any failure, such as a missing class, no no-arg constructor or an exception in
                // onRecover, is logged and skips only that entry.
                LoggerFactory.getTraceLogger().warn(TAG, e);
            }
        }

    }

    /**
     * Returns null until a CleanInstrumentation has been constructed.
     */
    public static CleanInstrumentation getInstance() {
        return sInstance;
    }
}
