/*
 * Turns a drawable resource into a Bitmap. Bitmap resources are decoded as RGB_565, which drops
 * alpha and uses half the memory of ARGB_8888. Anything BitmapFactory cannot decode is loaded as a
 * Drawable and either unwrapped or rendered into a new ARGB_8888 bitmap.
 */
package com.elvetia.comm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * 资源图片读取（RGB_565 省内存；非位图资源按固有尺寸绘制）
 */
public class FOSImageUtil {

    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // Gives null for resources that are not encoded images, such as XML drawables, which sends
        // them to the fallback below.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        if (bitmap != null) {
            return bitmap;
        }
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size reports -1; the max turns that into a 1×1 bitmap,
        // because createBitmap rejects a size of zero or less.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
