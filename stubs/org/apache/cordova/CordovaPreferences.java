// Stand-in for Apache Cordova's org.apache.cordova.CordovaPreferences (Cordova is not served):
// the <preference> values of config.xml, set() by the containers, overridden by the start Intent's extras.
package org.apache.cordova;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Locale;

public class CordovaPreferences {
    private final HashMap<String, String> prefs = new HashMap<>();
    private Bundle bundle;

    public void setPreferencesBundle(Bundle extras) {
        bundle = extras;
    }

    public void set(String name, String value) {
        prefs.put(name.toLowerCase(Locale.ENGLISH), value);
    }

    public String getString(String name, String defaultValue) {
        if (bundle != null && bundle.get(name) != null) {
            return bundle.get(name).toString();
        }
        String value = prefs.get(name.toLowerCase(Locale.ENGLISH));
        return value != null ? value : defaultValue;
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        String value = getString(name, null);
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }
}
