// Stand-in for the Weex SDK (not served): the stand-in needs no native library, so every CPU is supported.
package com.taobao.weex.utils;

public class WXSoInstallMgrSdk {
    public static boolean isCPUSupport() {
        return true;
    }
}
