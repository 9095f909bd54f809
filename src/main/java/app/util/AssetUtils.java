/*
 * Reads an asset file as UTF-8 text into one string.
 */
package app.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 读取asset目录下的文件为String
 */
public class AssetUtils {

    public static String readAsset(Context context, String filename) {
        StringBuilder sb = new StringBuilder();
        try (InputStream is = context.getAssets().open(filename);
             InputStreamReader reader = new InputStreamReader(is, StandardCharsets.UTF_8);
             BufferedReader br = new BufferedReader(reader)) {
            String line;
            // readLine drops line breaks, so lines are joined directly: "a\nb" becomes "ab". On
            // any error the text read so far is returned, which is empty if the open failed.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
