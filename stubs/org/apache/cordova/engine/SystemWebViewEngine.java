// Stand-in for Apache Cordova's org.apache.cordova.engine.SystemWebViewEngine (Cordova is not served):
// sets up the WebView for the plugins: JavaScript on, the AppendUserAgent preference, and the bridge
// object through which the page's cordova.exec reaches PluginManager.exec; results go back by evaluateJavascript.
package org.apache.cordova.engine;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginManager;

public class SystemWebViewEngine {
    /** Name of the bridge object in the page. */
    public static final String BRIDGE_NAME = "_cordovaNative";
    /** Defines window.cordova (exec, callbackFromNative) in the page and fires deviceready. */
    static final String BRIDGE_JS = "(function(){if(window.cordova&&window.cordova.callbackFromNative)return;"
            + "var cbs={},seq=0;window.cordova={exec:function(s,f,service,action,args){var id=service+(seq++);"
            + "cbs[id]={s:s,f:f};" + BRIDGE_NAME + ".exec(service,action,id,JSON.stringify(args||[]));},"
            + "callbackFromNative:function(id,ok,status,args,keep){var cb=cbs[id];if(!cb)return;"
            + "if(!keep)delete cbs[id];var fn=ok?cb.s:cb.f;if(fn)fn.apply(null,args);}};"
            + "document.dispatchEvent(new Event('deviceready'));})();";

    protected final SystemWebView webView;
    protected CordovaWebView parentWebView;
    protected CordovaInterface cordova;
    protected PluginManager pluginManager;

    public SystemWebViewEngine(SystemWebView webView) {
        this.webView = webView;
    }

    public void init(CordovaWebView parentWebView, CordovaInterface cordova, PluginManager pluginManager,
                     CordovaPreferences preferences) {
        this.parentWebView = parentWebView;
        this.cordova = cordova;
        this.pluginManager = pluginManager;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        String append = preferences == null ? null : preferences.getString("AppendUserAgent", null);
        if (append != null) {
            String agent = settings.getUserAgentString();
            settings.setUserAgentString(agent == null || agent.isEmpty() ? append : agent + " " + append);
        }
        if (webView.viewClient == null) {
            webView.setWebViewClient(new SystemWebViewClient(this));
        }
        if (webView.chromeClient == null) {
            webView.setWebChromeClient(new SystemWebChromeClient(this));
        }
        webView.addJavascriptInterface(new ExposedJsApi(), BRIDGE_NAME);
    }

    public SystemWebView getView() {
        return webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /** Runs script in the page, on the main thread. */
    public void sendJavascript(String script) {
        new Handler(Looper.getMainLooper()).post(() -> webView.evaluateJavascript(script, null));
    }

    /** The object the page's cordova.exec calls. */
    public class ExposedJsApi {
        @JavascriptInterface
        public void exec(String service, String action, String callbackId, String arguments) {
            pluginManager.exec(service, action, callbackId, arguments);
        }
    }
}
