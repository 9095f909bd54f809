// Stand-in for Apache Cordova's org.apache.cordova.CordovaWebViewImpl (Cordova is not served):
// joins the Android WebView engine with the PluginManager and sends plugin results back to the page.
// isvalid is the SDK authorization result that app.webview.download.SdkInitializer sets.
package org.apache.cordova;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public class CordovaWebViewImpl implements CordovaWebView {
    public static boolean isvalid = false;

    private final SystemWebViewEngine engine;
    private CordovaInterface cordova;
    private PluginManager pluginManager;
    private CordovaPreferences preferences;

    public CordovaWebViewImpl(SystemWebViewEngine engine) {
        this.engine = engine;
    }

    @Override
    public void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences) {
        this.cordova = cordova;
        this.preferences = preferences;
        pluginManager = new PluginManager(this, cordova, pluginEntries);
        engine.init(this, cordova, pluginManager, preferences);
    }

    @Override
    public boolean isInitialized() {
        return cordova != null;
    }

    @Override
    public View getView() {
        return engine.getView();
    }

    @Override
    public SystemWebViewEngine getEngine() {
        return engine;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CordovaPreferences getPreferences() {
        return preferences;
    }

    @Override
    public void loadUrlIntoView(String url, boolean recreatePlugins) {
        // The recreatePlugins flag is ignored in this stub, unlike Cordova's CordovaWebViewImpl,
        // which re-initialises its PluginManager when the flag is true.
        engine.loadUrl(url);
    }

    @Override
    public void showWebPage(String url, boolean openExternal, boolean clearHistory, Map<String, Object> params) {
        if (openExternal) {
            cordova.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return;
        }
        if (clearHistory) {
            engine.getView().clearHistory();
        }
        engine.loadUrl(url);
    }

    @Override
    public void sendPluginResult(PluginResult result, String callbackId) {
        boolean ok = result.getStatus() == PluginResult.Status.OK || result.getStatus() == PluginResult.Status.NO_RESULT;
        engine.sendJavascript("cordova.callbackFromNative(" + JSONObject.quote(callbackId) + "," + ok + ","
                + result.getStatus().ordinal() + ",[" + result.getMessage() + "]," + result.getKeepCallback() + ");");
    }

    @Override
    public void handleStart() {
        if (pluginManager != null) {
            pluginManager.onStart();
        }
    }

    @Override
    public void handlePause(boolean keepRunning) {
        // In this stub, pause and resume reach neither the plugins nor the page. Cordova's
        // CordovaWebViewImpl calls PluginManager onPause/onResume and fires pause and resume
        // events in the page.
        if (!keepRunning) {
            engine.getView().pauseTimers();
        }
    }

    @Override
    public void handleResume(boolean keepRunning) {
        engine.getView().resumeTimers();
    }

    @Override
    public void handleStop() {
        if (pluginManager != null) {
            pluginManager.onStop();
        }
    }

    @Override
    public void handleDestroy() {
        if (pluginManager != null) {
            pluginManager.onDestroy();
        }
        engine.getView().destroy();
    }
}
