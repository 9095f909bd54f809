/*
 * Registers product Weex modules through WeexInitializer and calls them via a WXSDKInstance on a
 * bare Activity, with Results collecting callbacks. The navigator open call starts
 * QjdWXPageActivity with its parameters as a JSON data URI. getTicket without a user starts
 * TjLoginActivity for a result. qrScan starts HWQRActivity for request 1. The scan helper then
 * builds that scanner, feeds it an encoded frame and returns its result intent, which the test
 * passes to the instance's onActivityResult.
 */
package com.eldero.android.product.appproject.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.eldero.android.product.tianjin.huaweiqrcode.activity.HWQRActivity;
import com.eldero.android.product.tianjin.huaweiqrcode.activity.HWQRActivityTest;
import com.eldero.android.product.tianjin.login.activity.TjLoginActivity;
import com.eldero.android.product.tianjin.phsdk.PHSDKActivity;
import com.eldero.android.product.tianjin.qjd.activity.QjdWXPageActivity;
import com.eldero.android.weexlib.Results;
import com.taobao.weex.WXSDKInstance;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.weex.WeexInitializer;

/** navigator, DHUser and the scan module: the product subclasses under the names WeexInitializer gives them */
@RunWith(RobolectricTestRunner.class)
public class NavigatorLoginQRModulesTest {

    /** navigator open, areaShipStore with a Weex bundle: the area page opens on that bundle and title, with its share button */
    @Test
    public void areaRouteOpensTheAreaWeexPage() throws Exception {
        // Each test registers its module before creating the instance that calls it.
        WeexInitializer.registerModule("navigator", NavigatorModule.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Results results = new Results();
        new WXSDKInstance(activity).callModuleMethod("navigator", "open",
                "{\"params\":{\"nativeModule\":\"areaShipStore\",\"url\":\"https://portal.example/area.bundle.wx\",\"name\":\"和平区\","
                        + "\"shareUrl\":\"https://portal.example/area.html\"}}", results);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(QjdWXPageActivity.class.getName(), opened.getComponent().getClassName());
        // The route parameters travel as a JSON string in the intent's data URI, read here under
        // the keys WeexBundle and WexTitle.
        JSONObject data = new JSONObject(opened.getData().toString());
        assertEquals("https://portal.example/area.bundle.wx", data.getString("WeexBundle"));
        assertEquals("和平区", data.getString("WexTitle"));
        // last() is the most recent callback; its result field is true for this call.
        assertEquals(true, results.last().get("result"));
        // Building the page from the recorded intent checks that the top-right icon is visible
        // when shareUrl was given.
        QjdWXPageActivity area = Robolectric.buildActivity(QjdWXPageActivity.class, opened).setup().get();
        assertEquals(View.VISIBLE, area.findViewById(com.eldero.android.product.R.id.top_right_iv).getVisibility());
    }

    /** DHUser getTicket with nobody signed in asks for the login screen (request 3344) */
    @Test
    public void ticketWithoutAUserAsksForLogin() throws Exception {
        WeexInitializer.registerModule("DHUser", SubLoginModule.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new WXSDKInstance(activity).callModuleMethod("DHUser", "getTicket", new Results());
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TjLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(3344, login.requestCode);
    }

    /** qrScan opens the scanner; plain text comes back to the page, an e-licence link opens the licence page */
    @Test
    public void scanReturnsTextOrOpensTheLicencePage() throws Exception {
        // the app registers it under a hidden (blank) name, which the host refuses: the test names it itself
        WeexInitializer.registerModule("scanTest", TjQRCodeModule.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        WXSDKInstance page = new WXSDKInstance(activity);
        Results results = new Results();

        page.callModuleMethod("scanTest", "qrScan", results);
        // The result goes back under request code 1, the code scan() checks the module asked for.
        page.onActivityResult(1, Activity.RESULT_OK, scan(activity, "TJ-20240101-0007"));
        assertEquals(true, results.last().get("result"));
        assertEquals("TJ-20240101-0007", results.last().get("data"));

        // The second scan decodes a link, which starts PHSDKActivity instead of being asserted as
        // returned data.
        page.callModuleMethod("scanTest", "qrScan", results);
        page.onActivityResult(1, Activity.RESULT_OK, scan(activity, "https://zzapp.gsxt.gov.cn/license?id=9"));
        Intent licence = shadowOf(activity).getNextStartedActivity();
        assertEquals(PHSDKActivity.class.getName(), licence.getComponent().getClassName());
        PHSDKActivity licencePage = Robolectric.buildActivity(PHSDKActivity.class, licence).setup().get();
        // getView() gives the view whose shadow records the last loaded URL.
        String loaded = shadowOf(((cntrust.com.github.lzyzsd.jsbridge.BridgeWebView) licencePage.findViewById(
                com.eldero.android.product.R.id.web_view)).getView()).getLastLoadedUrl();
        // startsWith lets the page append to the scanned link, and the loaded URL is the failure
        // message.
        assertTrue(loaded, loaded.startsWith("https://zzapp.gsxt.gov.cn/license?id=9"));
    }

    /** The scanner the module asked for (request 1, gallery allowed) decoding a frame showing text */
    private static Intent scan(Activity activity, String text) throws Exception {
        // Takes the pending start-for-result, so each scan() call must follow exactly one qrScan.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, asked.requestCode);
        assertTrue(asked.intent.getBooleanExtra("ISHAVEPIC", false));
        HWQRActivity scanner = Robolectric.buildActivity(HWQRActivity.class, asked.intent).setup().get();
        // The bitmap from HWQRActivityTest.qrBitmap encodes the text and goes to the scanner's
        // preview callback. The scanner's result intent, read from its shadow, carries the decoded
        // value back.
        HWQRActivity.getRemoteView(scanner).onPreviewFrame(HWQRActivityTest.qrBitmap(text));
        return shadowOf(scanner).getResultIntent();
    }
}
