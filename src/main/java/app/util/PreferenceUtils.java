/*
 * Keeps one wrapper per preferences file name in a static map, so repeated getInstance calls with
 * the same name share one object and its SharedPreferences. Every write goes through apply, which
 * updates memory at once and saves to disk in the background. put and get pick the typed
 * SharedPreferences method from the runtime type of the value or of the default.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences 封装，按文件名缓存实例
 */
public class PreferenceUtils {

    public static final String DEFAULT_NAME = "app_preferences";
    /**
     * Guarded by the synchronized getInstance; entries are never removed.
     */
    private static final Map<String, PreferenceUtils> INSTANCES = new HashMap<>();

    private final SharedPreferences sp;

    private PreferenceUtils(String name) {
        sp = AppHolder.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PreferenceUtils getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    public static synchronized PreferenceUtils getInstance(String name) {
        PreferenceUtils utils = INSTANCES.get(name);
        if (utils == null) {
            utils = new PreferenceUtils(name);
            INSTANCES.put(name, utils);
        }
        return utils;
    }

    public static PreferenceUtils getPreference(String name) {
        return getInstance(name);
    }

    public static PreferenceUtils getPreferences(String name) {
        return getInstance(name);
    }

    public static PreferenceUtils of(String name) {
        return getInstance(name);
    }

    public String getString(String key) {
        // Missing keys read as the empty string rather than null.
        return sp.getString(key, "");
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    /** 按值的类型存储 */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Types other than the four checked, such as Double, are stored as their String form;
            // a null value goes to putString, which SharedPreferences treats like remove.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    /** 按默认值的类型读取 */
    public Object get(String key, Object def) {
        // The default's type decides the getter, so it must match how the key was stored, or
        // SharedPreferences throws ClassCastException. Example: put("k", 2.5) stores "2.5", and
        // get("k", 0.0) falls through to getString and returns the String "2.5".
        if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        } else if (def instanceof Float) {
            return sp.getFloat(key, (Float) def);
        }
        return sp.getString(key, def == null ? null : String.valueOf(def));
    }

    public Map<String, ?> getAll() {
        return sp.getAll();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
