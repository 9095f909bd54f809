package com.eldero.android.jssdklib.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CookiePluginTest {

    @Test
    public void pageSetsThenReadsCookieThroughConfigXmlService() {
        CordovaActivity activity = Robolectric.buildActivity(CordovaActivity.class, new Intent()).setup().get();
        activity.loadUrl("https://portal.example/index.html");
        ShadowWebView web = shadowOf((android.webkit.WebView) activity.appView.getView());
        assertEquals("https://portal.example/index.html", web.getLastLoadedUrl());

        SystemWebViewEngine.ExposedJsApi bridge =
                (SystemWebViewEngine.ExposedJsApi) web.getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME);
        bridge.exec("Cookie", "setCookie", "Cookie0", "[\"https://portal.example\",\"sid=42\"]");
        bridge.exec("Cookie", "getCookie", "Cookie1", "[\"https://portal.example\"]");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("cordova.callbackFromNative(\"Cookie1\",true,1,[\"sid=42\"],false);",
                web.getLastEvaluatedJavascript());
    }
}
