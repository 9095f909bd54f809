// Stand-in for the Megvii livenesslib IMediaPlayer (obfuscated g.n.b.a.e_2): voice prompts (silent here).
package g.n.b.a;

import android.content.Context;

import com.megvii.kas.livenessdetection.Detector;

public class e_2 {
    public e_2(Context context) {
    }

    public int c(Detector.c_2 step) {
        return 0;
    }

    public void b(int resId) {
    }

    public void e(Detector.c_2 step) {
    }

    public void d() {
    }

    public void a() {
    }
}
