/*
 * Holds the process-wide Application in a static field. setApplication stores only the first value
 * and ignores later calls. getApplication returns the stored value; if none was set, it reads it
 * from ActivityThread by reflection and caches it.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.support.annotation.NonNull;

public class AppHolder {

    @SuppressLint("StaticFieldLeak")
    public static Application application;

    public static Application getApplication() {
        if (application != null) {
            return application;
        }else{
            try {
                @SuppressLint("PrivateApi")
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
                Object app = activityThread.getMethod("getApplication").invoke(thread);
                if (app == null) {
                    throw new NullPointerException("u should init first");
                }
                setApplication((Application) app);
                return application;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when reflection fails or yields null; the exception thrown above is caught,
            // logged and replaced by this one.
            throw new NullPointerException("u should init first");
        }
    }

    public static void setApplication(@NonNull Application app) {
        if (application == null) {
            application = app;
        }
    }
}
