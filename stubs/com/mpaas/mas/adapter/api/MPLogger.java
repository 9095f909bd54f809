// Stand-in for mPaaS mobile analytics MPLogger (not served): logs nothing anywhere; only the calls the app makes.
package com.mpaas.mas.adapter.api;

/**
 * Stand-in for mPaaS MAS logging (not served): keeps the user id it is given; events, auto-log and launch time report nothing.
 */
public class MPLogger {
    private static String userId;

    public static void setUserId(String id) {
        userId = id;
    }

    public static void enableAutoLog() {
    }

    public static void event(String eventId, String bizType, java.util.Map<String, String> params) {
    }

    public static void reportLaunchTime(android.app.Activity activity) {
    }
}
