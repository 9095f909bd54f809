/*
 * Feeds OSPushActivity a push body and checks which screen it starts. push wraps the message's
 * extra JSON as a quoted string inside a body object, and setUp points AppConfig at a local
 * PortalServer so a message with only an id can be looked up.
 */
package com.eldero.android.product.tianjin.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.tianjin.socialcard.NewWebviewCountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import portal.server.PortalServer;

/** 推送点击：带 url 的消息打开网页，带 id 的消息取回该条信息后打开文章 */
@RunWith(RobolectricTestRunner.class)
public class OSPushActivityTest {
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        AppConfig.configure(ServerAddress.apiBaseUrl(), ServerAddress.signUrl(), ServerAddress.gatewayUrl(), null,
                false, null, null, null, null, null, null, "860000000000001");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    private static Intent push(String extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OSPushActivity.class);
        // JSONObject.quote escapes the inner JSON, so "extra" holds a string, not a nested object:
        // {"url":"x"} becomes {"extra":"{\"url\":\"x\"}"}.
        intent.putExtra("body", "{\"extra\":" + org.json.JSONObject.quote(extra) + "}");
        return intent;
    }

    @Test
    public void aMessageWithUrlOpensTheWebPage() {
        // Only create is run, and the web page is started during it, so no wait is needed.
        OSPushActivity activity = Robolectric.buildActivity(OSPushActivity.class, push("{\"url\":\"https://example.org/a\"}")).create().get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewWebviewCountActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.org/a", started.getStringExtra("URL"));
    }

    @Test
    public void aMessageWithIdOpensItsArticle() throws Exception {
        OSPushActivity activity = Robolectric.buildActivity(OSPushActivity.class, push("{\"id\":\"1001\"}")).create().get();
        
        Intent started = null;
        // The article lookup goes through the server, so the started activity is polled for up to
        // ten seconds while the main looper is idled; getNextStartedActivity consumes it once
        // found.
        long end = System.currentTimeMillis() + 10000;
        while (started == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ArticleActivity.class.getName(), started.getComponent().getClassName());
    }
}
