/*
 * Builds a RectF from an {x, y, width, height} array, multiplying each value by a scale factor.
 */
package com.elvetia.camera.view;

import android.annotation.SuppressLint;
import android.graphics.RectF;

@SuppressLint("ParcelCreator")
public class ScaledRectF extends RectF {
	public static ScaledRectF create(float[] info, float scale) {
        // Returns null for input that is missing, has the wrong length or has a non-positive
        // width. Example: {10,20,30,40} at scale 1.5 gives 15,30,60,90.
        if ((info == null) || (info.length != 4) || (info[2] <= 0)) {
            return null;
        }
        ScaledRectF result = new ScaledRectF();
        result.left = info[0] * scale;
        result.top = info[1] * scale;
        result.right = (result.left + info[2] * scale);
        result.bottom = (result.top + info[3] * scale);
        return result;
    }
}
