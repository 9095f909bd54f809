/*
 * Checks that when the gateway requires authorization and a local PortalServer refuses it,
 * SdkInitializer turns the shared CordovaWebViewImpl.isvalid flag off. The result arrives
 * asynchronously, so the test polls the main looper until the flag drops.
 */
package app.webview.download;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.gateway.AppConfig;

import org.apache.cordova.CordovaWebViewImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class SdkInitializerTest {

    @Test
    public void authorizationRefusedByServerLeavesSdkInvalid() throws Exception {
        PortalServer server = PortalServer.start(0);
        try {
            AppConfig.authorizationRequired = true;
            // Set to true first, so the assertion can only pass if initSdk's refusal path turns it
            // false.
            CordovaWebViewImpl.isvalid = true;
            Application app = RuntimeEnvironment.getApplication();
            SdkInitializer.initSdk(app, null, null, server.baseUrl() + "gateway/", null, false, null,
                    null, null, null, null, null, "udid-1");
            // Polls at most 200 times at 25 ms each, about 5 seconds. Each round idles the main
            // looper so that work posted there runs, and the loop stops as soon as the flag drops.
            for (int i = 0; i < 200 && CordovaWebViewImpl.isvalid; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(CordovaWebViewImpl.isvalid);
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            server.stop();
        }
    }
}
