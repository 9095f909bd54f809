/*
 * Holds one static flag, false at start, that callers set while a permission request is under way
 * so that a second request is not started.
 */
package permission;

/**
 * 权限申请进行中的标记（防重复请求）
 */
public class PermissionRequestState {
    public static boolean isRequesting = false;
}
