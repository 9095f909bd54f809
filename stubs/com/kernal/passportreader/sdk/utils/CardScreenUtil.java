// Stand-in for the Kernal passport-reader SDK CardScreenUtil: the screen size in pixels.
package com.kernal.passportreader.sdk.utils;

import android.content.Context;
import android.graphics.Point;

public class CardScreenUtil {
    public static Point getScreenResolution(Context context) {
        return new Point(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
    }
}
