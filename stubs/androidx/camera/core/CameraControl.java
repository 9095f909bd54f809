// Stand-in for CameraX (androidx.camera:camera-core, not served): torch and focus control of a bound camera.
// With no camera device here, the requests go nowhere.
package androidx.camera.core;

public interface CameraControl {
    void enableTorch(boolean torch);

    void startFocusAndMetering(FocusMeteringAction action);
}
