// Stand-in for the Megvii livenesslib ConUtil (obfuscated g.n.b.a.a_2): reads the engine model.
package g.n.b.a;

import android.content.Context;

public class a_2 {
    /** The model file of the engine: there is none here. */
    public static String b(Context context) {
        return null;
    }
}
