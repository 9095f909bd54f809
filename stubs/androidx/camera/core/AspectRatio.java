// Stand-in for CameraX (androidx.camera:camera-core, not served): the aspect ratios a use case may ask for.
package androidx.camera.core;

public final class AspectRatio {
    public static final int RATIO_16_9 = 1;

    private AspectRatio() {
    }
}
