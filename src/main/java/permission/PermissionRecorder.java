/*
 * Keeps a boolean flag per permission name in the "permission_denied" preference store.
 * recordDenied sets the flag for each name and removeRecorded deletes it. filterUnrecorded
 * returns, in input order, the names whose flag is absent or false.
 */
package permission;

import java.util.ArrayList;
import java.util.List;

import app.util.PreferenceUtils;

/**
 * 记录被拒绝过的权限（授权后移除）
 */
public class PermissionRecorder {
    private static final String NAME = "permission_denied";

    public static void recordDenied(List<String> permissions) {
        for (String permission : permissions) {
            PreferenceUtils.of(NAME).putBoolean(permission, true);
        }
    }

    public static void removeRecorded(List<String> permissions) {
        for (String permission : permissions) {
            PreferenceUtils.of(NAME).remove(permission);
        }
    }

    /** 未被记录为拒绝过的权限 */
    public static List<String> filterUnrecorded(List<String> permissions) {
        List<String> unrecorded = new ArrayList<>();
        for (String permission : permissions) {
            // A permission never recorded reads as false here and so is kept.
            if (!PreferenceUtils.of(NAME).getBoolean(permission, false)) {
                unrecorded.add(permission);
            }
        }
        return unrecorded;
    }
}
