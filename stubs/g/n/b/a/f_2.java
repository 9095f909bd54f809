// Stand-in for the Megvii livenesslib Screen (obfuscated g.n.b.a.f_2): reads the screen size.
package g.n.b.a;

import android.content.Context;

public class f_2 {
    public static int width;
    public static int height;

    public static void a(Context context) {
        width = context.getResources().getDisplayMetrics().widthPixels;
        height = context.getResources().getDisplayMetrics().heightPixels;
    }
}
