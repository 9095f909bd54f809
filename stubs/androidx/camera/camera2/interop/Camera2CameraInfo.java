// Stand-in for CameraX (androidx.camera:camera-camera2, not served; the camera is a device): the Camera2
// characteristics of a bound camera. There is no camera device here, so no characteristic has a value (null).
package androidx.camera.camera2.interop;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.core.CameraInfo;

public final class Camera2CameraInfo {
    private Camera2CameraInfo() {
    }

    public static Camera2CameraInfo from(CameraInfo cameraInfo) {
        return new Camera2CameraInfo();
    }

    public <T> T getCameraCharacteristic(CameraCharacteristics.Key<T> key) {
        return null;
    }
}
