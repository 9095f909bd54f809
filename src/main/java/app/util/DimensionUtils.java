/*
 * Forwards dp and px conversions to DensityUtils, so results match that class exactly.
 */
package app.util;

/**
 * 尺寸换算（px 转 dp）
 */
public class DimensionUtils {

    public static int px2dp(float px) {
        return DensityUtils.px2dp(px);
    }

    public static int dp2px(float dp) {
        return DensityUtils.dp2px(dp);
    }
}
