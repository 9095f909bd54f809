/*
 * Reports whether a package is installed by looking up its package info and treating
 * NameNotFoundException as not installed.
 */
package app.util;

import android.content.pm.PackageManager;

/**
 * 应用相关：是否安装了某个应用
 */
public class AppUtils {

    public static boolean isAppInstalled(String packageName) {
        try {
            AppHolder.getApplication().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
