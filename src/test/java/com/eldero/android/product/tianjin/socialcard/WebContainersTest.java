/*
 * Checks the Cordova-based web containers under Robolectric. Each activity is opened with a URL
 * extra and the test waits until its WebView has loaded a URL. The counted containers take per-URL
 * module switches from the gateway, served by a PortalServer, and write them into AppConfig's
 * static flags. The ChooseImage plugin is then driven through the JavaScript bridge to see whether
 * the media switch lets it run. The flags are process-wide, so setUp configures the endpoints and
 * enables pay, and tearDown sets login, update, share and pay back to true.
 */
package com.eldero.android.product.tianjin.socialcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.eldero.android.product.R;

import org.apache.cordova.engine.SystemWebViewEngine;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class WebContainersTest {
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        // The endpoints are taken from ServerAddress only after its property points at the server.
        AppConfig.configure(ServerAddress.apiBaseUrl(), ServerAddress.signUrl(), ServerAddress.gatewayUrl(), null,
                false, null, null, null, null, null, null, "860000000000001");
        AppConfig.payEnabled = true;
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
        // All four flags go back to true, because a test leaves them in whatever state the served
        // switches set.
        AppConfig.loginEnabled = AppConfig.updateEnabled = AppConfig.shareEnabled = AppConfig.payEnabled = true;
    }

    /** The page asks ChooseImage for a picture; returns the toast (the media switch off refuses with one). */
    private static String chooseImage(ShadowWebView web) {
        // Resetting means a toast from an earlier call is not mistaken for this one. A null return
        // means no toast was shown.
        ShadowToast.reset();
        ((SystemWebViewEngine.ExposedJsApi) web.getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME))
                .exec("ChooseImage", "chooseImage", "ChooseImage0", "[500]");
        // Idle the main looper so any work the plugin posts runs before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static ShadowWebView open(Class<? extends Activity> type, String url) throws InterruptedException {
        // Every container gets the same URL and TITLE extras. The title is not checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("URL", url).putExtra("TITLE", "办事");
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.cordova_webview));
        long end = System.currentTimeMillis() + 10000;
        // Poll for up to 10 seconds, idling the main looper every 10 ms, because the counted
        // containers load only after their switches arrive. On timeout the returned shadow still
        // has a null last URL, and the caller's assertion fails.
        while (web.getLastLoadedUrl() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return web;
    }

    /** 计数容器先向网关取该地址的模块开关，按开关打开插件能力后加载页面；媒体关时选图插件拒绝 */
    @Test
    public void countedContainerAppliesTheSwitchesServedForItsUrl() throws Exception {
        ShadowWebView web = open(NewWebviewCountActivity.class, "https://service.example/a.html");
        assertEquals("https://service.example/a.html", web.getLastLoadedUrl());
        // For a.html the served switches turn login, update and share on but leave media off, so
        // ChooseImage answers with the refusal toast.
        assertTrue(AppConfig.loginEnabled && AppConfig.updateEnabled && AppConfig.shareEnabled);
        assertEquals("媒体资源组件未被开启", chooseImage(web));

        // closed.html is served with its switches off, so the same three flags all become false
        // after this second open.
        assertEquals("https://service.example/closed.html", open(NewWebviewCountActivity.class, "https://service.example/closed.html").getLastLoadedUrl());
        assertFalse(AppConfig.loginEnabled || AppConfig.updateEnabled || AppConfig.shareEnabled);
    }

    /** 区县容器把同样的开关落到插件所读的同一组标志上 */
    @Test
    public void qjdContainerAppliesItsSwitches() throws Exception {
        // Starting from false means the true values below can only come from this container
        // applying its switches.
        AppConfig.loginEnabled = AppConfig.updateEnabled = AppConfig.shareEnabled = false;
        ShadowWebView web = open(QjdWebviewCountActivity.class, "https://service.example/b.html");
        assertEquals("https://service.example/b.html", web.getLastLoadedUrl());
        assertTrue(AppConfig.loginEnabled && AppConfig.updateEnabled && AppConfig.shareEnabled);
        assertEquals("媒体资源组件未被开启", chooseImage(web));
    }

    @Test
    public void plainContainersLoadTheirUrl() throws Exception {
        // These containers apply no switches; each only has to load the URL. The simple class name
        // labels a failure.
        for (Class<? extends Activity> type : java.util.Arrays.asList(NewWebviewActivity.class,
                HealthCodeWebviewActivity.class, ContentWebViewActivity.class)) {
            assertEquals(type.getSimpleName(), "https://service.example/c.html", open(type, "https://service.example/c.html").getLastLoadedUrl());
        }
    }
}
