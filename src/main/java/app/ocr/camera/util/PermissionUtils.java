/*
 * Checks and requests the camera and external-storage write permissions through the support
 * library compat helpers, which give one call path across Android versions.
 */
package app.ocr.camera.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 相机与存储权限
 */
public class PermissionUtils {

    public static boolean hasCameraPermission(Context context) {
        // Returns true only when checkSelfPermission reports PERMISSION_GRANTED; any other result,
        // including a denial, gives false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        // Asks for one permission. The answer comes later in the activity's
        // onRequestPermissionsResult with the same requestCode, not as a return value.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
