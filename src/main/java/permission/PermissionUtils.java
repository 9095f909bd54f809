/*
 * Reports whether a runtime permission is granted to the given context by comparing
 * ContextCompat's check result with PERMISSION_GRANTED.
 */
package permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限状态
 */
public class PermissionUtils {

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
