// Stand-in for CameraX (androidx.camera:camera-core, not served; the camera is a device): turns a tap on the
// preview into a MeteringPoint.
package androidx.camera.core;

public class MeteringPointFactory {
    public MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint();
    }
}
