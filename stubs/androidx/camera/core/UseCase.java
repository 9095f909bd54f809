// Stand-in for CameraX (androidx.camera:camera-core, not served; the camera is a device): the base of the
// use cases (Preview, ImageCapture) that ProcessCameraProvider binds.
package androidx.camera.core;

public abstract class UseCase {
}
