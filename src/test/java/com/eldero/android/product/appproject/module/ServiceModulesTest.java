/*
 * Tests that the DHJapply, DHSpeech and jislogin Weex modules reply to the page through a Results
 * collector once registered with WeexInitializer.registerModule. Before each test a local
 * PortalServer starts on a free port, and ServerAddress and AppConfig are pointed at it. Calls go
 * through a WXSDKInstance bound to a Robolectric activity. Answers that arrive later are polled
 * for while the main looper is idled. After each test the server is stopped and the system
 * property cleared, so no later test talks to a dead port.
 */
package com.eldero.android.product.appproject.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.eldero.android.product.tianjin.AliFace.speech.SpeechDialogActivity;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.weexlib.Results;
import com.taobao.weex.WXSDKInstance;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import app.util.PreferenceUtils;
import app.weex.WeexInitializer;
import portal.server.PortalServer;

/** DHJapply, DHSpeech and jislogin: the product classes under the names WeexInitializer gives them */
@RunWith(RobolectricTestRunner.class)
public class ServiceModulesTest {
    /**
     * A new server is started for each test in setUp and stopped in tearDown.
     */
    private PortalServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server choose any free port, so its address is always read back through
        // baseUrl() and never fixed.
        server = PortalServer.start(0);
        // Set before the ServerAddress calls on the next line, and cleared in tearDown so the next
        // test does not see this run's port.
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        AppConfig.configure(ServerAddress.apiBaseUrl(), ServerAddress.signUrl(), ServerAddress.gatewayUrl(), null,
                false, null, null, null, null, null, null, "860000000000001");
        // setup() takes the activity through create, start and resume, so module calls that start
        // activities have a live host.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    /**
     * Polls for up to 10000 ms until Results holds at least one map. Each round sleeps 10 ms and
     * then runs the tasks queued on the main looper, so callbacks posted to the main thread are
     * delivered. On timeout it returns quietly and the assertions that follow see no answer.
     */
    private static void await(Results results) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (results.maps.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** DHJapply: a collected point goes to the gateway, which answers code 200 / success */
    @Test
    public void jmubaCollectReachesTheGateway() throws Exception {
        // Registration has to happen before callModuleMethod so the name "DHJapply" resolves to
        // this class.
        WeexInitializer.registerModule("DHJapply", TjCountActionModule.class);
        Results results = new Results();
        new WXSDKInstance(activity).callModuleMethod("DHJapply", "requestJmubaCollect",
                "{\"params\":{\"eid\":\"e1\",\"Uscene\":\"首页\"}}", results);
        // The gateway answers on another thread, so the result is only present after waiting.
        await(results);
        assertEquals(true, results.last().get("result"));
        assertEquals("success", results.last().get("message"));
    }

    /** DHSpeech: with the recording permission, the speech page opens; leaving it is reported as a cancel */
    @Test
    public void speechOpensTheDialogAndReportsCancel() throws Exception {
        WeexInitializer.registerModule("DHSpeech", TjSpeechModule.class);
        // Both the isAuthSpeech preference and the RECORD_AUDIO grant are set before the call.
        // These are the conditions under which the test expects the speech page to open.
        PreferenceUtils.getInstance().putBoolean("isAuthSpeech", true);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        WXSDKInstance page = new WXSDKInstance(activity);
        Results results = new Results();
        page.callModuleMethod("DHSpeech", "getSpeechString", results);
        // Reads the start-for-result the module made on the host activity and removes it from
        // Robolectric's record.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SpeechDialogActivity.class.getName(), started.getComponent().getClassName());
        // Sends a cancel back through the instance under SpeechDialogActivity's request code, the
        // way the platform reports a user leaving the screen. The module then answers with the
        // cancel message.
        page.onActivityResult(SpeechDialogActivity.REQUEST_CODE, Activity.RESULT_CANCELED, new Intent());
        assertEquals("识别取消", results.last().get("message"));
    }

    /** jislogin: the Alipay sign-in stand-in never authorises, the page is told it failed */
    @Test
    public void alipayLoginFailsWithoutTheService() throws Exception {
        WeexInitializer.registerModule("jislogin", MJisLoginModule.class);
        Results results = new Results();
        new WXSDKInstance(activity).callModuleMethod("jislogin", "alipayLogin", results);
        // Waits, because the failed authorisation is reported asynchronously.
        await(results);
        assertEquals("支付宝授权失败", results.last().get("message"));
    }

    /** jislogin: logging out with nobody signed in still tells the app that the user logged out */
    @Test
    public void logoutWithoutUserIsStillAnnounced() throws Exception {
        WeexInitializer.registerModule("jislogin", MJisLoginModule.class);
        List<Object> announced = new ArrayList<>();
        // Subscribes before the call so the "logout" event is not missed. The check for exactly 1
        // also catches a duplicate announcement.
        RxBus.getInstance().observeUri("logout").subscribe(announced::add);
        // The count is checked with no wait, so the test depends on the event being delivered
        // during this call.
        new WXSDKInstance(activity).callModuleMethod("jislogin", "logout", new Results());
        assertEquals(1, announced.size());
    }
}
