// Stand-in for the Weex SDK's default storage (not served): kept in SharedPreferences "weex_storage".
// Results are {result: "success"|"failed", data: ...}; a missing key reads as "undefined".
package com.taobao.weex.appfram.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Each call does its work and answers its listener on the caller's thread, unlike Weex's
 * DefaultWXStorage, which does the work on its own background executor and calls back from there.
 */
public class DefaultWXStorage implements IWXStorageAdapter {
    private final SharedPreferences prefs;

    public DefaultWXStorage(Context context) {
        prefs = context.getSharedPreferences("weex_storage", Context.MODE_PRIVATE);
    }

    static Map<String, Object> result(boolean success, Object data) {
        Map<String, Object> map = new HashMap<>();
        map.put("result", success ? "success" : "failed");
        map.put("data", data);
        return map;
    }

    @Override
    public void setItem(String key, String value, OnResultReceivedListener listener) {
        prefs.edit().putString(key, value).apply();
        listener.onReceived(result(true, "undefined"));
    }

    @Override
    public void getItem(String key, OnResultReceivedListener listener) {
        String value = prefs.getString(key, null);
        listener.onReceived(result(value != null, value != null ? value : "undefined"));
    }

    @Override
    public void removeItem(String key, OnResultReceivedListener listener) {
        prefs.edit().remove(key).apply();
        listener.onReceived(result(true, "undefined"));
    }

    @Override
    public void getAllKeys(OnResultReceivedListener listener) {
        listener.onReceived(result(true, new ArrayList<>(prefs.getAll().keySet())));
    }

    @Override
    public void close() {
    }
}
