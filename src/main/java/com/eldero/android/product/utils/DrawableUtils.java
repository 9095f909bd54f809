/*
 * Loads a drawable and sets its bounds from dp to pixels at the display density.
 */
package com.eldero.android.product.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * 取图片资源并设好绘制边界（宽高单位 dp），供 setCompoundDrawables 使用
 */
public class DrawableUtils {

    public static Drawable getDrawable(Resources resources, int resId, int widthDp, int heightDp) {
        Drawable drawable = resources.getDrawable(resId, null);
        float density = resources.getDisplayMetrics().density;
        // Rounded to the nearest pixel, so 20 dp at density 2.75 gives 55 px; the origin stays at
        // 0,0.
        drawable.setBounds(0, 0, Math.round(widthDp * density), Math.round(heightDp * density));
        return drawable;
    }
}
