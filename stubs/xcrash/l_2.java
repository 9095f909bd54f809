// Stand-in for xCrash's entry point (obfuscated as xcrash.l_2) and its init parameters (l_2.a_2),
// not served by the registry: init keeps the parameters; no native or Java crash capture is installed.
package xcrash;

import android.content.Context;

public class l_2 {
    static a_2 params;

    public static synchronized int b(Context context, a_2 params) {
        l_2.params = params;
        return 0;
    }

    public static class a_2 {
        e_2 javaCallback;
        e_2 nativeCallback;
        e_2 anrCallback;

        public a_2 a(e_2 callback) {
            this.anrCallback = callback;
            return this;
        }

        public a_2 b(e_2 callback) {
            this.javaCallback = callback;
            return this;
        }

        public a_2 c(e_2 callback) {
            this.nativeCallback = callback;
            return this;
        }
    }
}
