// Stand-in for CameraX (androidx.camera:camera-core, not served; the camera is a device): a focus/metering
// point on the preview. With no camera here it carries nothing.
package androidx.camera.core;

public class MeteringPoint {
}
