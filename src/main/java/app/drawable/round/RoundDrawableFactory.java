/*
 * Builds rounded-rectangle backgrounds as GradientDrawables, either from explicit colours, stroke
 * and radii or from a view's JmRoundView XML attributes. createBackgroundDrawable reads the
 * attributes, then calls createRoundDrawable once for a plain background or twice for a
 * pressed/unpressed StateListDrawable. Any corner radius above zero switches from one uniform
 * radius to four separate corner radii.
 */
package app.drawable.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import com.eldero.android.complat.R;

/**
 * 圆形背景drawable 生成工厂
 */
public class RoundDrawableFactory {
    /**
     * Returns a new drawable on each call. Per-corner radii take priority, so the uniform
     * cornerRadius is used only when all four corner values are zero or negative.
     */
    public static GradientDrawable createRoundDrawable(int solidColor,
                                                int strokeColor,
                                                int strokeWidth,
                                                int cornerRadius,
                                                int cornerRadiusLeftTop,
                                                int cornerRadiusRightTop,
                                                int cornerRadiusLeftBottom,
                                                int cornerRadiusRightBottom) {
        GradientDrawable drawable = new GradientDrawable();
        if (cornerRadiusLeftTop <= 0
                && cornerRadiusRightTop <= 0
                && cornerRadiusLeftBottom <= 0
                && cornerRadiusRightBottom <= 0) {
            // For example, all corners 0 and cornerRadius 12 give every corner a 12 px radius.
            drawable.setCornerRadius(cornerRadius);
        } else {
            // GradientDrawable expects eight values, an x/y pair per corner in the order top-left,
            // top-right, bottom-right, bottom-left. For example, only cornerRadiusLeftTop 8 gives
            // {8,8,0,0,0,0,0,0}, and the other corners stay square.
            float[] radius = new float[]{
                    cornerRadiusLeftTop, cornerRadiusLeftTop,
                    cornerRadiusRightTop, cornerRadiusRightTop,
                    cornerRadiusRightBottom, cornerRadiusRightBottom,
                    cornerRadiusLeftBottom, cornerRadiusLeftBottom
            };
            drawable.setCornerRadii(radius);
        }
        drawable.setColor(solidColor);
        // With the border colour default of 0 (fully transparent) from createBackgroundDrawable,
        // the stroke is not visible whatever its width.
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /**
     * 创建圆角背景 drawable
     * 会根据 pressedColor 的有无确定是创建普通的圆角背景还是带状态的圆角背景
     */
    public static Drawable createBackgroundDrawable(Context context, AttributeSet attrs) {
        //1.读取设置
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.JmRoundView);

        // Missing attributes fall back to these defaults. The pressed colour defaults to white,
        // which later selects the plain, stateless background.
        int normalColor = typedArray.getColor(R.styleable.JmRoundView_jm_background_color_normal, Color.TRANSPARENT);
        int pressColor = typedArray.getColor(R.styleable.JmRoundView_jm_background_color_pressed, Color.WHITE);
        int borderColor = typedArray.getColor(R.styleable.JmRoundView_jm_borderColor, 0);
        int strokeWidth = typedArray.getDimensionPixelSize(R.styleable.JmRoundView_jm_borderWidth, 0);
        int cornerRadius = typedArray.getDimensionPixelSize(R.styleable.JmRoundView_jm_radius, 0);
        int cornerRadiusLeftTop = typedArray.getDimensionPixelSize(R.styleable.JmRoundView_jm_radiusTopLeft, 0);
        int cornerRadiusRightTop = typedArray.getDimensionPixelSize(R.styleable.JmRoundView_jm_radiusTopRight, 0);
        int cornerRadiusLeftBottom = typedArray.getDimensionPixelSize(R.styleable.JmRoundView_jm_radiusBottomLeft, 0);
        int cornerRadiusRightBottom = typedArray.getDimensionPixelSize(R.styleable.JmRoundView_jm_radiusBottomRight, 0);

        // All values are already copied into locals, so the TypedArray can be released before the
        // drawables are built.
        typedArray.recycle();
        //2.创建drawable
        if (pressColor == Color.WHITE) {
            //普通圆角背景
            return createRoundDrawable(normalColor,
                    borderColor,
                    strokeWidth,
                    cornerRadius, cornerRadiusLeftTop,
                    cornerRadiusRightTop, cornerRadiusLeftBottom,
                    cornerRadiusRightBottom);
        }
        //带状态drawable
        int[][] STATES = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_pressed},
        };
        // Reached only when the pressed colour is not white; an explicit white cannot be told
        // apart from the default. This drawable is filled with the normal colour.
        GradientDrawable pressDrawable =
                createRoundDrawable(normalColor,
                        borderColor,
                        strokeWidth,
                        cornerRadius, cornerRadiusLeftTop,
                        cornerRadiusRightTop, cornerRadiusLeftBottom,
                        cornerRadiusRightBottom);
        GradientDrawable normalDrawable =
                createRoundDrawable(pressColor,
                        borderColor,
                        strokeWidth,
                        cornerRadius, cornerRadiusLeftTop,
                        cornerRadiusRightTop, cornerRadiusLeftBottom,
                        cornerRadiusRightBottom);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The pressed state shows the drawable filled with pressColor, and the unpressed state
        // shows the one filled with normalColor.
        stateListDrawable.addState(STATES[0], normalDrawable);
        stateListDrawable.addState(STATES[1], pressDrawable);

        return stateListDrawable;
    }
}
