// Stand-in for CameraX (androidx.camera:camera-core, not served): what is known about a bound camera
// (read through Camera2CameraInfo.from).
package androidx.camera.core;

public interface CameraInfo {
}
