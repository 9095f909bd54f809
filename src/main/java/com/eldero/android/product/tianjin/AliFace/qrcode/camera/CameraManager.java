/*
 * Owns the single Camera used by the scanner, in the order openDriver, startPreview,
 * requestPreviewFrame per wanted frame, then stopPreview and closeDriver. The preview, frame and
 * torch calls do nothing while the camera is closed or the preview is off. onPreviewFrame posts
 * one frame per request to the saved handler and then forgets it. Every method locks this object.
 */
package com.eldero.android.product.tianjin.AliFace.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 扫码相机：打开/关闭相机和预览，把请求的下一帧预览（NV21）交给解码线程
 */
public final class CameraManager implements Camera.PreviewCallback {

    private final boolean needExposure;
    private Camera camera;
    private boolean previewing;
    private Point previewSize;
    private Handler previewHandler;
    private int previewMessage;

    public CameraManager(Context context, boolean needExposure) {
        this.needExposure = needExposure;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open() opens the first back-facing camera and returns null when the device
            // has none; that null is turned into an IOException here.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("Camera.open() failed");
            }
        }
        Camera.Parameters parameters = camera.getParameters();
        // 曝光补偿：取最大补偿的一半
        if (needExposure && parameters.getMaxExposureCompensation() > 0) {
            // Uses integer division: a maximum of 12 gives 6, and a maximum of 3 gives 1.
            parameters.setExposureCompensation(parameters.getMaxExposureCompensation() / 2);
            camera.setParameters(parameters);
        }
        Camera.Size size = parameters.getPreviewSize();
        // The stored size goes out with every frame as arg1 and arg2, which is how the decoder
        // learns the frame's dimensions.
        previewSize = new Point(size.width, size.height);
        camera.setPreviewDisplay(holder);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
        // Clearing the handler even when the preview was already off means a frame still arriving
        // from an earlier request is not posted.
        previewHandler = null;
    }

    /**
     * 下一帧预览以 message（arg1 宽，arg2 高，obj 数据）发给 handler
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = message;
            camera.setOneShotPreviewCallback(this);
        }
    }

    public synchronized void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // getSupportedFlashModes can return null on a camera without a flash, and a mode the
        // camera does not list is skipped rather than set.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    @Override
    public synchronized void onPreviewFrame(byte[] data, Camera camera) {
        Handler handler = previewHandler;
        if (handler != null && previewSize != null) {
            handler.obtainMessage(previewMessage, previewSize.x, previewSize.y, data).sendToTarget();
            previewHandler = null;
        }
    }
}
