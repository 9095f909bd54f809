// Stand-in for CameraX (androidx.camera:camera-lifecycle, not served; the camera is a device): binds use cases
// to a lifecycle. This machine has no camera: the provider is ready at once, and a bound camera gives no
// frames and takes no pictures (ImageCapture reports an error); its control requests go nowhere.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Unlike CameraX, whose provider future completes later, this stub returns a future that is
 * already done and holds one shared instance, so each listener runs at once on its executor.
 */
public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new ListenableFuture<ProcessCameraProvider>() {
            @Override
            public void addListener(Runnable listener, Executor executor) {
                executor.execute(listener);
            }

            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public ProcessCameraProvider get() {
                return INSTANCE;
            }

            @Override
            public ProcessCameraProvider get(long timeout, TimeUnit unit) {
                return INSTANCE;
            }
        };
    }

    /**
     * Unlike CameraX, the selector and use cases are ignored, and torch and focus calls on the
     * camera do nothing.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        return new Camera() {
            private final CameraInfo info = new CameraInfo() { };

            @Override
            public CameraControl getCameraControl() {
                return new CameraControl() {
                    @Override
                    public void enableTorch(boolean torch) {
                    }

                    @Override
                    public void startFocusAndMetering(FocusMeteringAction action) {
                    }
                };
            }

            @Override
            public CameraInfo getCameraInfo() {
                return info;
            }
        };
    }

    public void unbindAll() {
    }
}
