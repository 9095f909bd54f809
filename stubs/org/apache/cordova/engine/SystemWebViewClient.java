// Stand-in for Apache Cordova's org.apache.cordova.engine.SystemWebViewClient (Cordova is not served):
// puts the cordova.exec bridge into each finished page and reports load errors to the container.
package org.apache.cordova.engine;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemWebViewClient extends WebViewClient {
    protected final SystemWebViewEngine parentEngine;

    public SystemWebViewClient(SystemWebViewEngine parentEngine) {
        this.parentEngine = parentEngine;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view != null) {
            // Cordova's own client injects no script here, because pages load cordova.js
            // themselves. This stub defines window.cordova after every finished page.
            view.evaluateJavascript(SystemWebViewEngine.BRIDGE_JS, null);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (parentEngine.cordova == null) {
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("errorCode", errorCode);
            data.put("description", description);
            data.put("url", failingUrl);
            parentEngine.cordova.onMessage("onReceivedError", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
