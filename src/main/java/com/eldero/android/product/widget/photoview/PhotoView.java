/*
 * An ImageView that scales its picture to fit and centres it, and hands touches to an attacher
 * that reports single taps relative to the drawn image.
 */
package com.eldero.android.product.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 看大图用的 ImageView：图片等比居中显示，单击交给 PhotoViewAttacher 判断是否点在图片上
 */
public class PhotoView extends ImageView {
    private final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        // The attacher installs itself as this view's touch listener, so a later
        // setOnTouchListener call would replace it.
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }
}
