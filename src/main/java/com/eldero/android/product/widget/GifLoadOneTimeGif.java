package com.eldero.android.product.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 把动图放到 ImageView 里播放 loopCount 遍，播完回调 GifListener
 */
public class GifLoadOneTimeGif {
    // 帧时长取不到时按一遍 1 秒计
    private static final long DEFAULT_DURATION = 1000;

    public interface GifListener {
        void onPlayFinished();
    }

    public static void loadOneTimeGif(Context context, int resId, ImageView imageView, int loopCount, GifListener listener) {
        Drawable drawable = context.getResources().getDrawable(resId, context.getTheme());
        imageView.setImageDrawable(drawable);
        long duration = DEFAULT_DURATION;
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable frames = (AnimationDrawable) drawable;
            duration = 0;
            for (int i = 0; i < frames.getNumberOfFrames(); i++) {
                duration += frames.getDuration(i);
            }
        }
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
        imageView.postDelayed(() -> {
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).stop();
            }
            if (listener != null) {
                listener.onPlayFinished();
            }
        }, duration * Math.max(1, loopCount));
    }
}
