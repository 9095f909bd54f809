package com.mpaas.mas.adapter.api;

/**
 * Stand-in for mPaaS MAS logging (not served): keeps the user id it is given, reports nothing.
 */
public class MPLogger {
    private static String userId;

    public static void setUserId(String id) {
        userId = id;
    }
}
