/*
 * Sends the Request plugin's request action to a local PortalServer and checks that the server's
 * JSON reaches the page as the callback argument. The reply is not there when send returns. The
 * test therefore sleeps and idles the main looper in turn until the page has evaluated some
 * script, then compares that script.
 */
package com.eldero.android.jssdklib.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldero.android.jssdklib.PluginPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class RequestPluginTest {

    @Test
    public void pageRequestIsAnsweredWithTheServersJson() throws Exception {
        // Port 0 lets the server bind any free port, and baseUrl() supplies the prefix the API
        // path below is appended to.
        PortalServer server = PortalServer.start(0);
        try {
            PluginPage page = new PluginPage("https://portal.example/a.html");
            page.send("Request", "request", "Request0",
                    "[\"" + server.baseUrl() + "api/interfaces/bookcatesdimension.do\",\"{}\",\"\",\"get\"]");
            // The loop runs at most 200 rounds of 25 ms, about 5 seconds; after that the assertion
            // runs on whatever was evaluated, possibly null.
            for (int i = 0; i < 200 && page.web.getLastEvaluatedJavascript() == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("cordova.callbackFromNative(\"Request0\",true,1,"
                    + "[{\"flag\":\"2\",\"classes\":[{\"classid\":\"1\",\"classname\":\"新闻\",\"orderid\":1}]}],false);",
                    page.web.getLastEvaluatedJavascript());
        } finally {
            server.stop();
        }
    }
}
