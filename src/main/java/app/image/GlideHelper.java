/*
 * Wraps Glide image loading. clearDiskCache empties Glide's disk cache. ImageRequest collects the
 * source, placeholder, crop, cache and fade settings through chained setters and public fields.
 * load() runs buildRequest, then applyTo adds buildOptions and the transition and loads into view.
 * loadBitmap runs buildBitmapRequest, then applyBitmapTo loads into the caller's Target. Both
 * paths take the request manager from view's context, so view must be set even for bitmap loads.
 */
package app.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.io.File;

public class GlideHelper {
    /**
     * Glide only allows clearing the disk cache off the main thread, so callers must run this on a
     * background thread.
     */
    public static void clearDiskCache(final Context context) {
        Glide.get(context).clearDiskCache();
    }

    public static class ImageRequest {
        public ImageView view;
        public Target<Bitmap> target;
        public File file;
        public String url;
        public boolean crossFade = true;
        public int crossFadeDuration = 400;
        public int placeholderRes;
        public int errorRes;
        /**
         * Starts at -1 so buildRequest skips the resource branch unless a positive id is set; it
         * is unboxed in that comparison.
         */
        public Integer resourceId = -1;
        public RequestListener<Drawable> listener;
        public boolean circleCrop = false;
        /**
         * diskCache and memoryCache have no setters; callers assign them directly, and
         * buildOptions reads them.
         */
        public boolean diskCache = true;
        public boolean memoryCache = true;
        public boolean centerCrop = false;

        public ImageRequest setCrossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        public ImageRequest setView(ImageView view) {
            this.view = view;
            return this;
        }

        public ImageRequest setCircleCrop(boolean circleCrop) {
            this.circleCrop = circleCrop;
            return this;
        }

        public ImageRequest setFile(File file) {
            this.file = file;
            return this;
        }

        public ImageRequest setResourceId(Integer resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public ImageRequest setUrl(String url) {
            this.url = url;
            return this;
        }

        public ImageRequest placeholder(int res) {
            this.placeholderRes = res;
            return this;
        }

        public ImageRequest centerCrop() {
            this.centerCrop = true;
            return this;
        }

        public ImageRequest error(int res) {
            this.errorRes = res;
            return this;
        }

        /**
         * Binds the request to the lifecycle of view's context, so view must be non-null before
         * any build or load call.
         */
        public final RequestManager getRequestManager() {
            return Glide.with(view.getContext());
        }

        public final RequestBuilder<Drawable> buildRequest() {
            RequestBuilder<Drawable> builder;
            // Source priority is a set file, then a positive resourceId, else url; with both file
            // and url set, the file is loaded.
            if (file != null) {
                builder = getRequestManager().load(file);
            } else if (resourceId > 0) {
                builder = getRequestManager().load(resourceId);
            } else {
                builder = getRequestManager().load(url);
            }
            return builder;
        }

        /**
         * Bitmap loads always use url; file and resourceId are ignored here.
         */
        public final RequestBuilder<Bitmap> buildBitmapRequest() {
            return getRequestManager().asBitmap().load(url);
        }

        /**
         * Return values from the option calls are ignored because these RequestOptions change in
         * place; the lint check is silenced for that.
         */
        @SuppressLint("CheckResult")
        public final RequestOptions buildOptions() {
            RequestOptions options = new RequestOptions();
            // 0 means no placeholder; errorRes below follows the same rule.
            if (placeholderRes != 0) {
                options.placeholder(placeholderRes);
            }
            if (errorRes != 0) {
                options.error(errorRes);
            }
            // circleCrop takes precedence, so with both flags set only circleCrop is applied.
            if (circleCrop)
                options.circleCrop();
            else if (centerCrop)
                options.centerCrop();
            // RESOURCE stores the decoded, transformed result on disk; NONE writes nothing.
            if (diskCache)
                options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            else {
                options.diskCacheStrategy(DiskCacheStrategy.NONE);
            }
            // memoryCache true becomes skipMemoryCache(false).
            options.skipMemoryCache(!memoryCache);
            return options;
        }

        public void load() {
            applyTo(buildRequest());
        }

        public void loadBitmap(Target<Bitmap> target) {
            this.target = target;
            applyBitmapTo(buildBitmapRequest());
        }

        @SuppressLint("CheckResult")
        public final void applyTo(RequestBuilder<Drawable> requestBuilder) {
            requestBuilder.apply(buildOptions());
            // The fade lasts crossFadeDuration milliseconds; otherwise dontTransition shows the
            // image with no animation.
            if (crossFade) {
                DrawableCrossFadeFactory drawableCrossFadeFactory =
                        new DrawableCrossFadeFactory.Builder(crossFadeDuration)
                                .setCrossFadeEnabled(true)
                                .build();
                requestBuilder.transition(new DrawableTransitionOptions().crossFade(drawableCrossFadeFactory));
            } else {
                requestBuilder.transition(new DrawableTransitionOptions().dontTransition());
            }
            if (listener != null) {
                requestBuilder.listener(listener);
            }
            requestBuilder.into(view);
        }

        @SuppressLint("CheckResult")
        public final void applyBitmapTo(RequestBuilder<Bitmap> requestBuilder) {
            requestBuilder.apply(buildOptions());
            // This path adds no transition or listener, only the options; the result goes to the
            // target stored by loadBitmap.
            requestBuilder.into(target);
        }
    }
}
