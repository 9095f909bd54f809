// Stand-in for Apache Cordova's org.apache.cordova.engine.SystemWebChromeClient (Cordova is not served):
// the containers' WebChromeClient; lets pages ask for the location.
package org.apache.cordova.engine;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

public class SystemWebChromeClient extends WebChromeClient {
    protected final SystemWebViewEngine parentEngine;

    public SystemWebChromeClient(SystemWebViewEngine parentEngine) {
        this.parentEngine = parentEngine;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        callback.invoke(origin, true, false);
    }
}
