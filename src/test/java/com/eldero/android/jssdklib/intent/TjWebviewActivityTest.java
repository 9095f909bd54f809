/*
 * Starts TjWebviewActivity with URL and TITLE extras. It checks that the Cordova web view loaded
 * the URL and the title bar shows the title. It then sends Storage.setItem over the JavaScript
 * bridge to show that the Storage service is reachable from this activity.
 */
package com.eldero.android.jssdklib.intent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldero.android.jssdklib.R;

import org.apache.cordova.engine.SystemWebViewEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class TjWebviewActivityTest {

    @Test
    public void loadsItsUrlShowsTitleAndHandsPageExecToConfiguredPlugin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TjWebviewActivity.class)
                .putExtra("URL", "https://portal.example/forgot.html").putExtra("TITLE", "找回密码");
        TjWebviewActivity activity = Robolectric.buildActivity(TjWebviewActivity.class, intent).setup().get();

        // The web view is found by its layout id, not through a field of the activity.
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.cordova_webview));
        assertEquals("https://portal.example/forgot.html", web.getLastLoadedUrl());
        assertEquals("找回密码", ((TextView) activity.findViewById(R.id.webview_title)).getText().toString());

        ((SystemWebViewEngine.ExposedJsApi) web.getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME))
                .exec("Storage", "setItem", "Storage0", "[\"k\",\"v\"]");
        // The bridge posts the plugin's answer to the main thread, so the looper is idled before
        // the last evaluated script is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The exact script carries callback id Storage0, success true, status 1, the saved message
        // and no kept callback.
        assertEquals("cordova.callbackFromNative(\"Storage0\",true,1,[\"保存成功\"],false);",
                web.getLastEvaluatedJavascript());
    }
}
