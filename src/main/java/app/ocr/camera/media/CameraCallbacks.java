/*
 * Groups five single-method listener interfaces for camera events: preview frame bytes with size
 * and rotation, a taken picture with its degree, camera errors, focus lock and failed camera
 * switches.
 */
package app.ocr.camera.media;

import android.graphics.Bitmap;

/**
 * 相机回调
 */
public interface CameraCallbacks {

    /** 预览帧（NV21） */
    interface OnFrameBytesListener {
        void onFrameBytes(byte[] data, int width, int height, int rotation);
    }

    /** 拍照完成 */
    interface OnPictureTakenListener {
        void onPictureTaken(Bitmap rawBitmap, int degree);
    }

    /** 相机错误 */
    interface OnCameraErrorListener {
        void onCameraError(Exception e);
    }

    /** 对焦锁定 */
    interface OnFocusLockedListener {
        void onFocusLocked();
    }

    /** 切换相机失败 */
    interface OnTurnCameraFailListener {
        void onTurnCameraFail(Exception e);
    }
}
