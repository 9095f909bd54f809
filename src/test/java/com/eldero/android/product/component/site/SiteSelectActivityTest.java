package com.eldero.android.product.component.site;

import static com.eldero.android.product.component.message.MessageActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;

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

@RunWith(RobolectricTestRunner.class)
public class SiteSelectActivityTest {
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        AppConfig.gatewayUrl = ServerAddress.gatewayUrl();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    /** 选中一个站点：保存站点并以 RESULT_OK 关闭 */
    @Test
    public void siteChosenAndSaved() throws Exception {
        SiteSelectActivity activity = Robolectric.buildActivity(SiteSelectActivity.class).setup().get();
        await(() -> activity.sitRl.getAdapter().getItemCount() == 2);
        activity.sitRl.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        activity.sitRl.layout(0, 0, 480, 800);
        activity.sitRl.getChildAt(0).performClick();
        assertEquals("11", AppConfig.siteId);
        assertEquals("11", RuntimeEnvironment.getApplication().getSharedPreferences("app_site", Context.MODE_PRIVATE).getString("siteId", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
