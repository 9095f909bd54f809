// Stand-in for the Megvii livenesslib ICamera (obfuscated g.n.b.a.c_2). There is no camera here:
// opening one gives null, as on a device without a usable camera.
package g.n.b.a;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.widget.RelativeLayout;

public class c_2 {
    public Camera a;
    public int d;

    public static boolean h() {
        return false;
    }

    public Camera i(Activity activity, int cameraId) {
        d = cameraId;
        return a;
    }

    public RelativeLayout.LayoutParams f() {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    public int e(Activity activity) {
        return 90;
    }

    public void j(SurfaceTexture texture) {
    }

    public void a(Camera.PreviewCallback callback) {
    }

    public void d() {
    }
}
