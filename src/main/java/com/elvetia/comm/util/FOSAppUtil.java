/*
 * Reads application meta-data values from the package manager and builds a device label from the
 * build manufacturer and model.
 */
package com.elvetia.comm.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

/**
 * 应用 meta-data 与设备标识
 */
public class FOSAppUtil {

    /**
     * AndroidManifest.xml 中 application 的 meta-data，没有时返回 null
     */
    public static String getAppMetaDataByKey(Context context, String key) {
        // Meta-data values can be numbers or booleans in the Bundle, and String.valueOf returns
        // them as text, so an integer 5 becomes "5". A missing Bundle or key gives null.
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null || metaData.get(key) == null) {
                return null;
            }
            return String.valueOf(metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            FOSAWLogger.e(e.getMessage());
            return null;
        }
    }

    public static String getMachineId() {
        // Manufacturer and model joined by one space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
