/*
 * Shows a toast centred on screen through the application context, so the toast does not hold on
 * to the caller's activity.
 */
package com.eldero.android.product.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 屏幕中间的提示。type：0 成功，-1 失败（调用方传入，提示本身只显示文字）
 */
public class CenterToast {

    public static void show(Context context, String text, int duration, int type) {
        Toast toast = Toast.makeText(context.getApplicationContext(), text,
                duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
