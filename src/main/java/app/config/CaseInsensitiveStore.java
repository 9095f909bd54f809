/*
 * Stores settings under lower-cased keys so lookups ignore case; reads return a caller default
 * when a key is missing.
 */
package app.config;

import java.util.HashMap;
import java.util.Locale;

public class CaseInsensitiveStore
{
    public HashMap<String, String> values = new HashMap<>(20);

    public void put(String key, String value) {
        this.values.put(key.toLowerCase(Locale.ENGLISH), value);
    }

    public String getString(String key, String default_value) {
        String value = this.values.get(key.toLowerCase(Locale.ENGLISH));
        return value != null ? value : default_value;
    }

    public boolean getBoolean(String key, boolean default_value) {
        String value = getString(key, null);
        // Stored text other than true, in any case, gives false, not the default.
        return value != null ? Boolean.parseBoolean(value) : default_value;
    }
}
