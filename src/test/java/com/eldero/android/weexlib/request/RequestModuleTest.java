/*
 * Runs a local PortalServer on a free port and points the app's server address at it through a
 * system property, so DHRequest calls travel over real HTTP. setUp and tearDown also null
 * RetrofitFactory.instance. This makes each test build a client for the current address instead of
 * reusing one bound to an earlier server.
 */
package com.eldero.android.weexlib.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldero.android.weexlib.Results;
import com.taobao.weex.WXSDKInstance;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.gateway.ServerAddress;
import app.http.client.RetrofitFactory;
import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class RequestModuleTest {
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 asks the system for any free port, and baseUrl reports the address that results.
        server = PortalServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        RetrofitFactory.instance = null;
    }

    @After
    public void tearDown() {
        // Clearing the property and the cached factory keeps later tests from reaching a stopped
        // server.
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
        RetrofitFactory.instance = null;
    }

    /** A page's POST reaches the portal and its JSON reply comes back as the success data; a refused one as the error. */
    @Test
    public void requestAnswersWithThePortalReply() throws Exception {
        Results results = new Results();
        WXSDKInstance page = new WXSDKInstance(RuntimeEnvironment.getApplication());
        String url = ServerAddress.apiBaseUrl() + "interfaces/mybookcateslist.do";
        // The first request is a POST with a login id. The second has no type and carries a token
        // the portal refuses.
        page.callModuleMethod("DHRequest", "request", "{\"url\":\"" + url + "\",\"type\":\"post\",\"data\":{\"loginid\":\"u1\"}}", results);
        page.callModuleMethod("DHRequest", "request", "{\"url\":\"" + url + "\",\"data\":{\"tokenuuid\":\"bad\",\"udid\":\"1\"}}", results);
        // Both answers come back asynchronously. The loop idles the main looper every 10 ms until
        // two have arrived or 10 seconds pass.
        long end = System.currentTimeMillis() + 10000;
        while (results.maps.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The replies may arrive in either order, so the successful one is picked by its result
        // flag and the other is taken as the refusal.
        Map<?, ?> ok = results.maps.get(0).get("result") == Boolean.TRUE ? results.maps.get(0) : results.maps.get(1);
        Map<?, ?> refused = ok == results.maps.get(0) ? results.maps.get(1) : results.maps.get(0);
        // The portal answers the list request with an empty resource array, which reads back as
        // [].
        assertEquals("[]", String.valueOf(((Map<?, ?>) ok.get("data")).get("resource")));
        assertEquals(Boolean.FALSE, refused.get("result"));
    }

    /** A JPaaS call whose parameters are not JSON is answered with an error instead of never. */
    @Test
    public void jpaasRequestWithBadParamsIsAnswered() throws Exception {
        Results results = new Results();
        // appid=1 is a form-style string rather than JSON, so the module answers at once with its
        // parameter-error message.
        new WXSDKInstance(RuntimeEnvironment.getApplication()).callModuleMethod("DHRequest", "requestJPaaS", "appid=1", results);
        assertEquals("参数错误", results.last().get("message"));
    }
}
