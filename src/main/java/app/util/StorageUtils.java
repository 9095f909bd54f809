/*
 * Picks directories for app files. It prefers the app's external cache and falls back to internal
 * storage when external storage is not mounted or unavailable.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储目录
 */
public class StorageUtils {

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 应用的外部缓存目录下的子目录（type 为空时即缓存目录本身），外部存储不可用时用内部缓存目录
     */
    public static File getExternalCacheDir(String type) {
        // getExternalCacheDir can return null even when the medium reports mounted, so null is
        // checked separately from the mount state.
        Context context = AppHolder.getApplication();
        File base = isExternalStorageMounted() ? context.getExternalCacheDir() : null;
        if (base == null) {
            base = context.getCacheDir();
        }
        // Example: type "img" gives the subdirectory "img" under the chosen cache. A null or empty
        // type returns the cache root. Missing directories are created before returning.
        File dir = StringUtils.isEmpty(type) ? base : new File(base, type);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getExternalCacheDirPath(String type) {
        return getExternalCacheDir(type).getAbsolutePath();
    }

    public static String getExternalStoragePath() {
        // When storage is not mounted, the app's private files directory is used instead of shared
        // external storage.
        File dir = isExternalStorageMounted() ? Environment.getExternalStorageDirectory()
                : AppHolder.getApplication().getFilesDir();
        return dir.getAbsolutePath();
    }
}
