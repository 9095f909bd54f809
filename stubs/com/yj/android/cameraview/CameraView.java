// Stand-in for the card camera view com.yj.android.cameraview.CameraView (a camera device).
// There is no camera here: start() opens nothing and no preview frame arrives; takePicture()
// reports a camera error. The finder overlay is the real FinderView.
package com.yj.android.cameraview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Size;
import android.widget.FrameLayout;

import app.ocr.camera.media.CameraCallbacks;
import app.ocr.camera.media.FrameInfo;

public class CameraView extends FrameLayout {

    private final FinderView finderView;
    private final CameraViewImpl impl;
    private CameraCallbacks.OnCameraErrorListener onCameraErrorListener;
    private CameraCallbacks.OnTurnCameraFailListener onTurnCameraFailListener;
    private int maximumWidth;
    private int maximumPreviewWidth;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        finderView = new FinderView(context);
        addView(finderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        impl = new CameraViewImpl(context);
    }

    public FinderView getFinderView() {
        return finderView;
    }

    public CameraViewImpl getCameraViewImpl() {
        return impl;
    }

    public void start() {
    }

    public void stop() {
    }

    public void setFlash(int flash) {
    }

    public void takePicture() {
        if (onCameraErrorListener != null) {
            onCameraErrorListener.onCameraError(new IllegalStateException("no camera"));
        }
    }

    public void switchCamera() {
        if (onTurnCameraFailListener != null) {
            onTurnCameraFailListener.onTurnCameraFail(new IllegalStateException("no camera"));
        }
    }

    /**
     * Sized from this view's own width and height, not from any size a camera supports. The width
     * is capped by maximumPreviewWidth when that is positive: a 1080-wide view with a cap of 720
     * gives 720 by the view's height. A cap of 0 leaves the full width.
     */
    public Size getPreviewSize() {
        int w = getWidth();
        return new Size(maximumPreviewWidth > 0 ? Math.min(w, maximumPreviewWidth) : w, getHeight());
    }

    public Size getPictureSize() {
        int w = getWidth();
        return new Size(maximumWidth > 0 ? Math.min(w, maximumWidth) : w, getHeight());
    }

    public FrameInfo getFrameInfo(boolean picture) {
        return new FrameInfo(new Rect(finderView.getFrameRect()), picture ? getPictureSize() : getPreviewSize());
    }

    public void setMakeMeasureSpec(boolean makeMeasureSpec) {
    }

    public void setMaximumWidth(int maximumWidth) {
        this.maximumWidth = maximumWidth;
    }

    public void setMaximumPreviewWidth(int maximumPreviewWidth) {
        this.maximumPreviewWidth = maximumPreviewWidth;
    }

    public void setOnFocusLockedListener(CameraCallbacks.OnFocusLockedListener listener) {
    }

    public void setOnTurnCameraFailListener(CameraCallbacks.OnTurnCameraFailListener listener) {
        this.onTurnCameraFailListener = listener;
    }

    public void setOnCameraErrorListener(CameraCallbacks.OnCameraErrorListener listener) {
        this.onCameraErrorListener = listener;
    }

    public void setOnPictureTakenListener(CameraCallbacks.OnPictureTakenListener listener) {
    }

    public void setOnFrameBytesListener(CameraCallbacks.OnFrameBytesListener listener) {
    }
}
