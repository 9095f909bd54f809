/*
 * Loads launch settings into a static store and chooses the start URL: local_url when
 * launch_locally is true, otherwise launch_url, each defaulting to an empty string.
 */
package app.config;

import android.content.Context;

public class LaunchConfig {
    /**
     * Empty until load runs, so reads made earlier get the defaults.
     */
    public static CaseInsensitiveStore store = new CaseInsensitiveStore();

    public static void load(Context context) {
        ConfigLoader configLoader = new ConfigLoader();
        configLoader.load(context);
        store = configLoader.build();
    }

    public static void init(Context context) {
        load(context);
    }

    public static Boolean isLaunchLocally() {
        return Boolean.valueOf(store.getBoolean("launch_locally", false));
    }

    public static String getUrl() {
        return isLaunchLocally().booleanValue() ? store.getString("local_url", "") : store.getString("launch_url", "");
    }
}
