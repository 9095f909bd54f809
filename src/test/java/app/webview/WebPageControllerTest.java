package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import cntrust.com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.bridge.WebViewBridge;
import app.util.Base64Util;

@RunWith(RobolectricTestRunner.class)
public class WebPageControllerTest {

    /** With the three permissions the page loads with its appData, and the bridge carries messages both ways. */
    @Test
    public void grantedPageLoadsWithAppDataAndBridge() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        BridgeWebView webView = new BridgeWebView(activity);
        List<String> received = new ArrayList<>();
        WebViewBridge bridge = new WebViewBridge() {
            @Override
            public void handleMessage(String data) {
                received.add(data);
            }
        };
        new WebPageController().init(activity, webView, bridge, "https://portal.example/app.html", "{\"city\":\"tj\"}");

        ShadowWebView web = shadowOf(webView.getView());
        assertTrue(web.getLastLoadedUrl().startsWith("https://portal.example/app.html?&appData="
                + Base64Util.encode("{\"city\":\"tj\"}".getBytes()) + "&dates="));
        bridge.sendToJs("hello");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.getLastEvaluatedJavascript().contains("fromNative"));
        Object nativeSide = web.getJavascriptInterface("WebViewJavascriptBridgeNative");
        java.lang.reflect.Method send = nativeSide.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(nativeSide, "{\"action\":\"close\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("{\"action\":\"close\"}", received.get(0));
    }

    @Test
    public void missingPermissionsLeaveThePageUnloaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeWebView webView = new BridgeWebView(activity);
        new WebPageController().init(activity, webView, null, "https://portal.example/app.html", "");
        assertEquals("请同意开启相关权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(webView.getView()).getLastLoadedUrl());
    }
}
