/*
 * Shows one toast at a time on the main thread. Every show method ends in showText, which posts to
 * a main-looper Handler, cancels the previous toast and styles the new one from the static
 * settings. The settings use sentinels for unset: -1 for gravity, offsets, text size and
 * background resource, and 0xFEFFFFFF for both colours. The short-form methods are aliases that
 * all reach showTextShort.
 */
package app.util;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast 统一处理
 */
@SuppressWarnings("unused")
public class ToastUtils {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Toast toast;
    public static int gravity = -1;
    public static int xOffset = -1;
    public static int yOffset = -1;
    public static int backgroundColor = 0xFEFFFFFF;
    public static int backgroundRes = -1;
    public static int textColor = 0xFEFFFFFF;
    public static int textSize = -1;

    /**
     * 隐藏 Toast
     */
    public static void cancel() {
        // Clearing the reference makes repeated cancel calls do nothing.
        if (null != toast) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * 设置 Toast 背景
     */
    public static void setBackground(TextView tv) {
        // Called only from showText after the toast's view is known to be non-null. A background
        // resource wins over a colour, and the text view is made transparent so only one
        // background shows.
        if (backgroundRes != -1) {
            toast.getView().setBackgroundResource(backgroundRes);
            tv.setBackgroundColor(Color.TRANSPARENT);
        } else if (backgroundColor != 0xFEFFFFFF) {
            View toastView = toast.getView();
            Drawable toastBackground = toastView.getBackground();
            Drawable textBackground = tv.getBackground();
            if (null != toastBackground && null != textBackground) {
                // SRC_IN recolours the existing background drawable inside its own shape. With
                // both drawables present, the toast's is tinted and the text's cleared; a plain
                // colour is used only when neither has one.
                toastBackground.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
                tv.setBackgroundColor(Color.TRANSPARENT);
            } else if (null != toastBackground) {
                toastBackground.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
            } else if (null != textBackground) {
                textBackground.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
            } else {
                toastView.setBackgroundColor(backgroundColor);
            }
        }
    }

    /**
     * 显示 Toast Resource
     */
    public static void showResource(@StringRes final int resId, final int duration) {
        // The string is resolved on the caller's thread; only the display is posted.
        CharSequence text = AppHolder.getApplication().getResources().getText(resId);
        showText(text.toString(), duration);
    }

    /**
     * 显示 Toast Text
     */
    public static void showText(final CharSequence text, final int duration) {
        // Posting lets any thread call this. cancel runs on the main thread as well, so the old
        // toast is dismissed before the new one is made.
        handler.post(() -> {
            cancel();
            toast = Toast.makeText(AppHolder.getApplication(), text, duration);
            // Without a view there is nothing to style, so the settings are skipped.
            if (toast.getView() == null) { // targetSdk 30+ 的文字 Toast 没有自定义 View
                toast.show();
                return;
            }
            TextView tv = toast.getView().findViewById(android.R.id.message);
            if (textColor != 0xFEFFFFFF) {
                tv.setTextColor(textColor);
            }
            if (textSize != -1) {
                tv.setTextSize(textSize);
            }
            // If any one of the three is set, all three are passed, so unset ones go through as
            // -1.
            if (gravity != -1 || xOffset != -1 || yOffset != -1) {
                toast.setGravity(gravity, xOffset, yOffset);
            }
            setBackground(tv);
            toast.show();
        });
    }

    /**
     * 显示 Toast Resource duration = LENGTH_SHORT
     */
    public static void showResourceShort(@StringRes final int resId) {
        showResource(resId, Toast.LENGTH_SHORT);
    }

    /**
     * 显示 Toast Text duration = LENGTH_SHORT
     */
    public static void showTextShort(@NonNull final CharSequence text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示 Toast Text duration = LENGTH_SHORT（各调用方的同义写法）
     */
    public static void show(final CharSequence text) {
        showTextShort(text);
    }

    public static void showShort(final CharSequence text) {
        showTextShort(text);
    }

    public static void showShortToast(final CharSequence text) {
        showTextShort(text);
    }

    public static void showTextShortStatic(final CharSequence text) {
        showTextShort(text);
    }

    public static void showToast(final CharSequence text) {
        showTextShort(text);
    }

    public static void showToastRes(@StringRes final int resId) {
        showResourceShort(resId);
    }
}
