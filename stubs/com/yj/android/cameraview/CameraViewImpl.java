// Stand-in for the camera implementation behind com.yj.android.cameraview.CameraView (a device):
// it reports the rotations of the default display.
package com.yj.android.cameraview;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Maps the default display's rotation to degrees: 90 gives 0, 180 gives 270, 270 gives 180, others
 * 90.
 */
public class CameraViewImpl {

    private final Context context;

    public CameraViewImpl(Context context) {
        this.context = context;
    }

    public int getDisplayRotation() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 0;
            case Surface.ROTATION_180:
                return 270;
            case Surface.ROTATION_270:
                return 180;
            default:
                return 90;
        }
    }

    public int getLandscapeRotation() {
        return 0;
    }
}
