/*
 * Identity interpolation: the fraction is returned unchanged.
 */
package com.eldero.android.product.widget.slidingMenu;

/**
 * 侧滑菜单的画布变换插值：线性（CanvasInterpolator 取用）
 */
public class CanvasTransformerBuilder {

    public static float interpolate(float t) {
        return t;
    }
}
