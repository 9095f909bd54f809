// Stand-in for the Megvii livenesslib SensorUtil (obfuscated g.n.b.a.g_2): is the phone held upright.
package g.n.b.a;

import android.content.Context;

public class g_2 {
    public float a;

    public g_2(Context context) {
    }

    public boolean c() {
        return true;
    }

    public void d() {
    }
}
