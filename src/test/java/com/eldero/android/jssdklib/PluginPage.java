package com.eldero.android.jssdklib;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** A page in a Cordova activity started with an Intent; exec() is what the page's cordova.exec sends. */
public class PluginPage {
    public final CordovaActivity activity;
    public final ShadowWebView web;

    public PluginPage(String url) {
        activity = Robolectric.buildActivity(CordovaActivity.class, new Intent()).setup().get();
        activity.loadUrl(url);
        web = shadowOf((WebView) activity.appView.getView());
    }

    /** What the page's cordova.exec(…, service, action, args) sends; the answer is posted to the main thread. */
    public void send(String service, String action, String callbackId, String args) {
        ((SystemWebViewEngine.ExposedJsApi) web.getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME))
                .exec(service, action, callbackId, args);
    }

    /** Runs service.action(args) and returns the script sent back to the page (null if none). */
    public String exec(String service, String action, String callbackId, String args) {
        send(service, action, callbackId, args);
        shadowOf(Looper.getMainLooper()).idle();
        return web.getLastEvaluatedJavascript();
    }
}
