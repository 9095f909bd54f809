// Stand-in for Apache Cordova's org.apache.cordova.CordovaWebView (Cordova is not served):
// the web view of a container together with its plugins.
package org.apache.cordova;

import android.view.View;

import org.apache.cordova.engine.SystemWebViewEngine;

import java.util.List;
import java.util.Map;

public interface CordovaWebView {
    void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences);

    boolean isInitialized();

    View getView();

    SystemWebViewEngine getEngine();

    PluginManager getPluginManager();

    CordovaPreferences getPreferences();

    void loadUrlIntoView(String url, boolean recreatePlugins);

    void showWebPage(String url, boolean openExternal, boolean clearHistory, Map<String, Object> params);

    void sendPluginResult(PluginResult result, String callbackId);

    void handleStart();

    void handlePause(boolean keepRunning);

    void handleResume(boolean keepRunning);

    void handleStop();

    void handleDestroy();
}
