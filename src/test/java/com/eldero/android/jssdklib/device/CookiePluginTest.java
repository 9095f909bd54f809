/*
 * Sets a cookie for a URL through the page's Cordova bridge and reads it back. The test checks the
 * exact callback script the Cookie service sends for getCookie.
 */
package com.eldero.android.jssdklib.device;

import static org.junit.Assert.assertEquals;

import com.eldero.android.jssdklib.PluginPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CookiePluginTest {

    @Test
    public void pageSetsThenReadsCookieThroughConfigXmlService() {
        PluginPage page = new PluginPage("https://portal.example/index.html");
        assertEquals("https://portal.example/index.html", page.web.getLastLoadedUrl());

        // The setCookie answer is not checked; only its effect on the next call matters.
        page.exec("Cookie", "setCookie", "Cookie0", "[\"https://portal.example\",\"sid=42\"]");
        // The callback id Cookie1 must come back unchanged, with success true, status 1 and the
        // stored cookie as the only argument.
        assertEquals("cordova.callbackFromNative(\"Cookie1\",true,1,[\"sid=42\"],false);",
                page.exec("Cookie", "getCookie", "Cookie1", "[\"https://portal.example\"]"));
    }
}
