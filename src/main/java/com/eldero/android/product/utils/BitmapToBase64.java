/*
 * Converts between Base64 text and Bitmaps or Strings using Android's Base64 with DEFAULT flags.
 * Encoding compresses the bitmap to JPEG at quality 100 and then removes line breaks from the
 * output.
 */
package com.eldero.android.product.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import app.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapToBase64 {

    /**
     * 将base64转换为bitmap
     */
    public static Bitmap decodeBase64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 将base64转换为string
     */
    public static String decodeBase64ToString(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        // Uses the platform default charset, so the result depends on the device encoding.
        return new String(bytes);
    }

    /**
     * Returns null when bitmap is null, because result keeps its initial value.
     */
    public static String encodeBitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Quality 100 still goes through lossy JPEG, and any alpha channel is lost.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Base64.DEFAULT wraps its output every 76 characters, so the newlines are stripped to
        // give one continuous string; null or empty results are returned unchanged.
        return StringUtils.isEmpty(result) ? result : result.replaceAll("\n", "");
    }
}
