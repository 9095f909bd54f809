// Stand-in for CameraX (androidx.camera:camera-core, not served; the camera is a device): the preview use
// case. With no camera here, no frame ever reaches its surface provider.
package androidx.camera.core;

import android.util.Size;

public final class Preview extends UseCase {
    /** Where preview frames go (PreviewView.getSurfaceProvider()). */
    public interface SurfaceProvider {
    }

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
    }

    public static final class Builder {
        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            return this;
        }

        public Preview build() {
            return new Preview();
        }
    }
}
