/*
 * Drives WebPageController and the licence page on Robolectric web views. When camera, storage and
 * phone-state permissions are granted, init loads the page with appData in Base64 plus a dates
 * parameter and wires the JS bridge both ways. When they are missing, init shows a toast, loads
 * nothing and requests the three permissions in that order. The last test shows PHSDKActivity
 * loading its intent's result URL only after its permission request is answered with grants.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cntrust.com.github.lzyzsd.jsbridge.BridgeWebView;

import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.phsdk.PHSDKActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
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
        // All three permissions must be granted for init to load the page at once; the next test
        // covers the case where they are missing.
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
        // The query starts with "?&": appData is the Base64 of the JSON, followed by a dates
        // parameter whose value the test does not check.
        assertTrue(web.getLastLoadedUrl().startsWith("https://portal.example/app.html?&appData="
                + Base64Util.encode("{\"city\":\"tj\"}".getBytes()) + "&dates="));
        // Native to page: the message goes out as evaluated script that calls fromNative once the
        // main looper runs.
        bridge.sendToJs("hello");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.getLastEvaluatedJavascript().contains("fromNative"));
        // Page to native: the bridge registers an interface object under this name, and calling
        // its send method by reflection acts as the page would.
        Object nativeSide = web.getJavascriptInterface("WebViewJavascriptBridgeNative");
        java.lang.reflect.Method send = nativeSide.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(nativeSide, "{\"action\":\"close\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // The JSON reaches handleMessage unchanged.
        assertEquals("{\"action\":\"close\"}", received.get(0));
    }

    @Test
    public void missingPermissionsLeaveThePageUnloaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeWebView webView = new BridgeWebView(activity);
        // A null bridge and empty appData are enough here, since nothing loads.
        new WebPageController().init(activity, webView, null, "https://portal.example/app.html", "");
        assertEquals("请同意开启相关权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(webView.getView()).getLastLoadedUrl());
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }

    /** The licence page asks for the missing permissions and loads its address once they are granted. */
    @Test
    public void licencePageLoadsOnceTheAskedPermissionsAreGranted() {
        PHSDKActivity activity = Robolectric.buildActivity(PHSDKActivity.class,
                new Intent().putExtra("result", "https://portal.example/app.html")).setup().get();
        BridgeWebView webView = activity.findViewById(R.id.web_view);
        // Right after setup the page has not loaded, because it waits on the permission request.
        assertNull(shadowOf(webView.getView()).getLastLoadedUrl());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array holds zeros, and 0 is PERMISSION_GRANTED, so every permission reads as
        // granted and the page loads.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertTrue(shadowOf(webView.getView()).getLastLoadedUrl().startsWith("https://portal.example/app.html"));
    }
}
