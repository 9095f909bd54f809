/*
 * Builds the main screen with Robolectric while a local portal server acts as its gateway. It then
 * passes a message with a url extra to the push agent's click handler and checks that the next
 * started activity is the web view page carrying that url. AppConfig.configure changes the gateway
 * for the whole process, so the finally block restores the default address from ServerAddress
 * whatever the outcome.
 */
package com.eldero.android.product.component.upush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.appproject.main.MainActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import app.util.PreferenceUtils;
import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    /** Once the privacy dialog is agreed, the main screen sets up push; a clicked message opens its url as a page. */
    @Test
    public void clickedMessageOpensItsPage() throws Exception {
        PortalServer server = PortalServer.start(0);
        AppConfig.configure(null, null, server.baseUrl() + "gateway/", null, false, null, null, null, null, null, null, null);
        try {
            // The preference is written before setup() so the main screen reads it while it is
            // being created.
            PreferenceUtils.getInstance().putBoolean("SHOWYS", false);
            Application app = Robolectric.buildActivity(MainActivity.class).setup().get().getApplication();
            // Drains every activity the main screen launched on its own. Without this, the
            // getNextStartedActivity call after the click could return one of those launches
            // instead of the page opened by the click.
            while (shadowOf(app).getNextStartedActivity() != null) {
                // what the main screen started itself
            }
            UMessage message = new UMessage();
            message.extra = Collections.singletonMap("url", "https://portal.example/notice.html");
            PushAgent.getInstance(app).getNotificationClickHandler().launchApp(app, message);
            Intent page = shadowOf(app).getNextStartedActivity();
            assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("https://portal.example/notice.html", page.getStringExtra("URL"));
        } finally {
            // Stops the server before restoring the gateway, so no later test keeps using this
            // server's address.
            server.stop();
            AppConfig.configure(null, null, ServerAddress.gatewayUrl(), null, false, null, null, null, null, null, null, null);
        }
    }
}
