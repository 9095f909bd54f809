/*
 * Loads a GIF with Glide into an ImageView, sets its loop count, and then polls the drawable every
 * 100 ms until it stops running before calling GifListener.onPlayFinished. A load failure calls
 * the listener straight away, so callers get the callback whether the GIF plays or not.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 把 GIF 资源播放指定次数，播完（或资源不是能播的 GIF）时回调 GifListener.onPlayFinished
 */
public class GifLoadOneTimeGif {

    public interface GifListener {
        void onPlayFinished();
    }

    /**
     * model is any source Glide accepts; loopCount goes unchanged to GifDrawable.setLoopCount.
     */
    public static void loadOneTimeGif(Context context, Object model, ImageView imageView, int loopCount, GifListener listener) {
        Glide.with(context).asGif().load(model).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object m, Target<GifDrawable> target, boolean isFirstResource) {
                if (listener != null) {
                    listener.onPlayFinished();
                }
                // Returning false lets Glide carry on with its normal failure handling for the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object m, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // Set before Glide starts the drawable, so playback stops after that many loops.
                resource.setLoopCount(loopCount);
                // GifDrawable 停在最后一帧后不再运行：隔一会儿看一次，停了就算播完
                imageView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (resource.isRunning()) {
                            // The Runnable reposts itself while the drawable runs, so the check
                            // repeats until playback ends.
                            imageView.postDelayed(this, 100);
                        } else if (listener != null) {
                            listener.onPlayFinished();
                        }
                    }
                }, 100);
                // Returning false lets Glide put the drawable into imageView and start it.
                return false;
            }
        }).into(imageView);
    }
}
