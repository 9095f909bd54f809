// Stand-in for mPaaS QuinoxlessFramework (not served): init() only records that it ran.
package com.alipay.mobile.framework.quinoxless;

public class QuinoxlessFramework {
    private static boolean initialized;

    public static void init() {
        initialized = true;
    }
}
