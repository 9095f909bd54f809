/*
 * Decodes Base64 text into a Bitmap; a bad Base64 string throws IllegalArgumentException, and
 * bytes that are not an image give null.
 */
package com.eldero.android.product.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class BitMapUtils {

    /**
     * 将base64转换为bitmap
     */
    public static Bitmap decodeBase64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
