/*
 * Sets the status bar color, transparency and icon shade on an Activity's window.
 * setStatusBarColor and setTranslucent both end by calling setDarkMode. The other public methods
 * forward to these three under alternative names. setStatusBarMode(Activity, int) applies
 * setTranslucent first and then ORs in extra system UI flags.
 */
package app.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色、沉浸与字体深浅
 */
public class StatusBarUtils {

    /**
     * The height is looked up by resource name from the platform's dimensions. It returns 0 when
     * the identifier is not found.
     */
    public static int getStatusBarHeight() {
        Resources res = AppHolder.getApplication().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 设置状态栏颜色
     * @param dark true 时状态栏用深色字（浅色背景）
     */
    public static void setStatusBarColor(Activity activity, int color, boolean dark) {
        // The window only paints the color set here when FLAG_TRANSLUCENT_STATUS is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set. That is why both flags are changed first.
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        setDarkMode(activity, dark);
    }

    public static void setColor(Activity activity, int color, boolean dark) {
        setStatusBarColor(activity, color, dark);
    }

    /** 状态栏字体深浅 */
    public static void setDarkMode(Activity activity, boolean dark) {
        // The light status bar flag exists only from API 23 (M), so older versions keep their
        // current icon shade.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // The current flags are read and only the light-status-bar bit is changed, so fullscreen
        // or layout flags set elsewhere survive.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarDark(Activity activity, boolean dark) {
        setDarkMode(activity, dark);
    }

    public static void setLightStatusBar(Activity activity, boolean dark) {
        setDarkMode(activity, dark);
    }

    public static void setStatusBarStyle(Activity activity, boolean dark) {
        setDarkMode(activity, dark);
    }

    /** 透明状态栏，内容延伸到状态栏下 */
    public static void setTranslucent(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lets content draw under the transparent bar. LAYOUT_STABLE keeps the
        // layout insets fixed while system bars change. The layout may need getStatusBarHeight as
        // padding.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setDarkMode(activity, dark);
    }

    public static void setImmersiveMode(Activity activity, boolean dark) {
        setTranslucent(activity, dark);
    }

    public static void setStatusBar(Activity activity, boolean dark) {
        setTranslucent(activity, dark);
    }

    public static void setStatusBarMode(Activity activity, boolean dark) {
        setTranslucent(activity, dark);
    }

    /**
     * 沉浸式状态栏，mode 为附加到 decorView 的系统 UI 标志
     */
    public static void setStatusBarMode(Activity activity, int mode) {
        // Dark icons are always requested here. The extra mode bits are ORed in after
        // setTranslucent, so they add to the flags and never clear any.
        setTranslucent(activity, true);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | mode);
    }

    public static void setStatusBarStyle(Activity activity, int mode) {
        setStatusBarMode(activity, mode);
    }
}
