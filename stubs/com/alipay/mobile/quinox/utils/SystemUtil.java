// Stand-in for mPaaS quinox SystemUtil (not served): keeps the "preload by" marker.
package com.alipay.mobile.quinox.utils;

public class SystemUtil {
    private static String preloadBy;

    public static void setPreloadBy(String value) {
        preloadBy = value;
    }

    public static String getPreloadBy() {
        return preloadBy;
    }
}
