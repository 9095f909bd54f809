// Stand-in for MobSDK (ShareSDK's base, not served): records the privacy-policy grant.
package com.mob;

public class MobSDK {
    private static boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }
}
