/*
 * Starts WebviewCountActivity with a local PortalServer as the gateway. It checks that the
 * activity fetches page switches before loading its URL: the URL and title appear, and the
 * server's switches end up in AppConfig.updateEnabled and AppConfig.logEnabled. The load waits on
 * that request, so the test polls the main looper until a URL has been loaded.
 */
package com.eldero.android.jssdklib.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import app.gateway.AppConfig;

import com.eldero.android.jssdklib.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class WebviewCountActivityTest {
    /**
     * Captured per test instance, before the test changes the static gateway URL, so restore() can
     * put it back.
     */
    private final String gatewayUrl = AppConfig.gatewayUrl;

    @After
    public void restore() {
        AppConfig.gatewayUrl = gatewayUrl;
        // Put back to true because the test expects the server's switches to turn it off.
        AppConfig.updateEnabled = true;
    }

    @Test
    public void appliesPageSwitchesFromServerThenLoadsUrl() throws Exception {
        PortalServer server = PortalServer.start(0);
        try {
            // The activity reads AppConfig.gatewayUrl, so it is pointed at the server before the
            // activity is built.
            AppConfig.gatewayUrl = server.baseUrl() + "gateway/";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewCountActivity.class)
                    .putExtra(WebviewCountActivity.URL, "https://portal.example/card.html")
                    .putExtra(WebviewCountActivity.TITLE, "社保卡");
            WebviewCountActivity activity = Robolectric.buildActivity(WebviewCountActivity.class, intent).setup().get();
            ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.cordova_webview));
            // At most 200 rounds of 25 ms. Each round idles the main looper, so the load posted
            // after the switch response can run.
            for (int i = 0; i < 200 && web.getLastLoadedUrl() == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("https://portal.example/card.html", web.getLastLoadedUrl());
            assertEquals("社保卡", ((TextView) activity.findViewById(R.id.webview_title)).getText().toString());
            // the stand-in's "share" module is off, "equipment" on
            assertFalse(AppConfig.updateEnabled);
            assertTrue(AppConfig.logEnabled);
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            server.stop();
        }
    }
}
