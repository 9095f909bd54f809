// Stand-in for Apache Cordova's org.apache.cordova.PluginManager (Cordova is not served):
// creates each plugin from its config.xml entry on first use and hands it the page's exec calls.
package org.apache.cordova;

import android.content.res.Configuration;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class PluginManager {
    private static final String TAG = "PluginManager";
    private final Map<String, PluginEntry> entries = new LinkedHashMap<>();
    private final Map<String, CordovaPlugin> plugins = new LinkedHashMap<>();
    private final CordovaWebView app;
    private final CordovaInterface ctx;

    public PluginManager(CordovaWebView app, CordovaInterface ctx, Collection<PluginEntry> pluginEntries) {
        this.app = app;
        this.ctx = ctx;
        if (pluginEntries != null) {
            for (PluginEntry entry : pluginEntries) {
                entries.put(entry.service, entry);
            }
            for (PluginEntry entry : pluginEntries) {
                if (entry.onload) {
                    // This stub creates onload plugins in the constructor, which runs before
                    // CordovaWebViewImpl.init calls engine.init. Cordova's PluginManager starts
                    // them from its init() instead.
                    getPlugin(entry.service);
                }
            }
        }
    }

    /** The plugin named service in config.xml, created on first use; null if none can be made. */
    public synchronized CordovaPlugin getPlugin(String service) {
        CordovaPlugin plugin = plugins.get(service);
        PluginEntry entry = entries.get(service);
        if (plugin != null || entry == null) {
            return plugin;
        }
        try {
            plugin = (CordovaPlugin) Class.forName(entry.pluginClass).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.e(TAG, "cannot create plugin " + entry.pluginClass, e);
            return null;
        }
        plugin.privateInitialize(service, ctx, app, app.getPreferences());
        plugins.put(service, plugin);
        return plugin;
    }

    /** A page's cordova.exec(success, error, service, action, args). */
    public void exec(String service, String action, String callbackId, String rawArgs) {
        CallbackContext callbackContext = new CallbackContext(callbackId, app);
        CordovaPlugin plugin = getPlugin(service);
        if (plugin == null) {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION));
            return;
        }
        try {
            if (!plugin.execute(action, new JSONArray(rawArgs == null ? "[]" : rawArgs), callbackContext)) {
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.INVALID_ACTION));
            }
        } catch (JSONException e) {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION));
        } catch (RuntimeException e) {
            Log.e(TAG, "exec " + service + "." + action + " failed", e);
            callbackContext.error(String.valueOf(e.getMessage()));
        }
    }

    private synchronized Collection<CordovaPlugin> loaded() {
        return new ArrayList<>(plugins.values());
    }

    /**
     * This stub has no onPause or onResume to forward to plugins, unlike Cordova's PluginManager,
     * which has both.
     */
    public void onStart() {
        for (CordovaPlugin plugin : loaded()) {
            plugin.onStart();
        }
    }

    public void onStop() {
        for (CordovaPlugin plugin : loaded()) {
            plugin.onStop();
        }
    }

    public void onDestroy() {
        for (CordovaPlugin plugin : loaded()) {
            plugin.onDestroy();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (CordovaPlugin plugin : loaded()) {
            plugin.onConfigurationChanged(newConfig);
        }
    }
}
