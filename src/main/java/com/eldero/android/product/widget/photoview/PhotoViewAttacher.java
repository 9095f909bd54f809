/*
 * Feeds every touch on the image view through a GestureDetector and turns each confirmed single
 * tap into a callback. A tap inside the drawn image is reported as fractions of the image's
 * displayed width and height; a tap elsewhere is reported as an outside tap. The displayed area is
 * recomputed at each tap from the drawable's intrinsic size, the image matrix and the view
 * padding.
 */
package com.eldero.android.product.widget.photoview;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片点击处理：单击落在图片上时回调 onPhotoTap（x、y 为在图片内的相对位置 0~1），落在图片外时回调 onOutsidePhotoTap
 */
public class PhotoViewAttacher extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }

    private final ImageView imageView;
    private final GestureDetector detector;
    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        detector = new GestureDetector(imageView.getContext(), this);
        imageView.setOnTouchListener(this);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true for the down event makes the touch listener consume it, so the rest of
        // the gesture reaches the detector and single taps can be confirmed.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Without a listener the tap is left unconsumed.
        if (photoTapListener == null) {
            return false;
        }
        RectF rect = displayRect();
        if (rect != null && rect.contains(e.getX(), e.getY())) {
            // Example: rect left 100, width 400; a tap at x 300 gives (300 - 100) / 400 = 0.5.
            photoTapListener.onPhotoTap(imageView, (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
        } else {
            photoTapListener.onOutsidePhotoTap();
        }
        return true;
    }

    /** 图片在控件中显示的区域 */
    private RectF displayRect() {
        Drawable d = imageView.getDrawable();
        // A missing drawable or one without a positive size gives null, which is treated as an
        // outside tap.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // The matrix maps drawable coordinates into the content area; adding the padding turns
        // them into view coordinates, the same space as MotionEvent x and y.
        imageView.getImageMatrix().mapRect(rect);
        rect.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
        return rect;
    }
}
