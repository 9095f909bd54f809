/*
 * Draws four random characters onto a white bitmap with three noise lines, and keeps the drawn
 * text in the shared singleton. Every call to getBitmap or createCaptcha goes through
 * createBitmap, which replaces code before drawing. getCode must therefore be read after the image
 * it should match is made, and it returns null before any image exists. createCaptcha also
 * PNG-encodes the bitmap into a data URI next to the text.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * 图形验证码：每次生成新的验证码文字和图片，getCode 返回最近一次的文字
 */
public class CaptchaGenerator {
    /**
     * 55 characters; digits 0 and 1, lowercase i, l, o and uppercase I, O are absent.
     */
    private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int DEFAULT_WIDTH = 200;
    private static final int DEFAULT_HEIGHT = 80;
    private static final CaptchaGenerator INSTANCE = new CaptchaGenerator();

    private final SecureRandom random = new SecureRandom();
    private String code;

    public static CaptchaGenerator getInstance() {
        return INSTANCE;
    }

    public String getCode() {
        return code;
    }

    public Bitmap getBitmap() {
        return createBitmap(DEFAULT_WIDTH, DEFAULT_HEIGHT);
    }

    /**
     * 宽高不大于 0 时用默认尺寸；结果含 code 和 PNG 图片（data URI）
     */
    public Map<String, String> createCaptcha(int width, int height) {
        Bitmap bitmap = createBitmap(width > 0 ? width : DEFAULT_WIDTH, height > 0 ? height : DEFAULT_HEIGHT);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        Map<String, String> result = new HashMap<>();
        result.put("code", code);
        result.put("image", "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        return result;
    }

    private Bitmap createBitmap(int width, int height) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        // Overwrites the text of any earlier image; getCode and createCaptcha read this field.
        code = sb.toString();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(height * 0.6f);
        for (int i = 0; i < 3; i++) {
            // Noise lines use channel values below 200 and text uses values below 150, so letters
            // come out darker than the lines.
            paint.setColor(Color.rgb(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            canvas.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height), paint);
        }
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            // Characters sit at width*(i+0.5)/5: for width 200 that is x = 20, 60, 100, 140, on a
            // baseline at three quarters of the height (60 for height 80, text size 48).
            canvas.drawText(String.valueOf(code.charAt(i)), width * (i + 0.5f) / (code.length() + 1), height * 0.75f, paint);
        }
        return bitmap;
    }
}
