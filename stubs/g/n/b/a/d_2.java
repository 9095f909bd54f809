// Stand-in for the Megvii livenesslib IDetection (obfuscated g.n.b.a.d_2): the action list and guide views.
package g.n.b.a;

import android.app.Activity;
import android.view.View;

import com.megvii.kas.livenessdetection.Detector;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    private final Activity activity;
    public List<Detector.c_2> g_5;
    public View[] c;
    public int f;

    public d_2(Activity activity, View rootView) {
        this.activity = activity;
    }

    public void j() {
        c = new View[]{new View(activity), new View(activity)};
    }

    public void a() {
    }

    /** Actions as a comma list of numbers: 1 blink, 2 mouth, 3 nod, 4 shake. */
    public void d(String actionType) {
        g_5 = new ArrayList<>();
        for (String item : actionType == null ? new String[0] : actionType.split(",")) {
            switch (item.trim()) {
                case "1": g_5.add(Detector.c_2.BLINK); break;
                case "2": g_5.add(Detector.c_2.MOUTH); break;
                case "3": g_5.add(Detector.c_2.POS_PITCH); break;
                case "4": g_5.add(Detector.c_2.POS_YAW); break;
                default: break;
            }
        }
    }

    public void b(Detector.c_2 step, long timeout) {
    }

    public void c(boolean frontal) {
    }

    public void i() {
    }
}
