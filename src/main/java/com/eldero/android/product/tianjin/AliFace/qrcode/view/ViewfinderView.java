/*
 * Extends the shared ViewfinderView so that it draws only once a CameraManager has been set and
 * reports its camera open. Before setCameraManager, or after the camera closes, onDraw draws
 * nothing, not even the parent's frame.
 */
package com.eldero.android.product.tianjin.AliFace.qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.eldero.android.product.tianjin.AliFace.qrcode.camera.CameraManager;

/**
 * 扫码页的取景框：相机打开后才绘制
 */
public final class ViewfinderView extends com.eldero.android.complat.widget.qrcode.view.ViewfinderView {

    private CameraManager cameraManager;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cameraManager != null && cameraManager.isOpen()) {
            super.onDraw(canvas);
        }
    }
}
