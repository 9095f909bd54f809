// Stand-in for BindingX's Weex plugin (not served): the stand-in host runs no animations, so register records only.
package com.alibaba.android.bindingx.plugin.weex;

public class BindingX {
    private static boolean registered;

    public static void register() {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
