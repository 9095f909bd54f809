// Stand-in for CameraX (androidx.camera:camera-core, not served): a bound camera, with its control and info.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
