/*
 * Reports whether Build has a hasSmartBar method, returning false when getMethod throws, and
 * offers a null check that throws a caller-supplied exception.
 */
package app.config;

import android.os.Build;

public class CompatUtils {
    static {
        hasSmartBar();
    }

    public static boolean hasSmartBar() {
        try {
            return Build.class.getMethod("hasSmartBar") != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static <T extends Exception> void checkNotNull(Object v, T ex) throws T {
        if (v == null) {
            throw ex;
        }
    }
}
