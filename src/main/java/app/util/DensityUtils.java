/*
 * Converts between dp and px using the display density of a Context, defaulting to the
 * application's.
 */
package app.util;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        return dp2px(AppHolder.getApplication(), dp);
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds half up for non-negative input: 10 dp at density
        // 2.75 is 27.5 + 0.5, giving 28 px.
        return (int) (dp * density + 0.5f);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int px2dp(float px) {
        float density = AppHolder.getApplication().getResources().getDisplayMetrics().density;
        // Example: 100 px at density 3 is 33.3 + 0.5, truncated to 33 dp.
        return (int) (px / density + 0.5f);
    }
}
