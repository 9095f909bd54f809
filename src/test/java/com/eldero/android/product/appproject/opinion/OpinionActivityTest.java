/*
 * Checks that feedback submitted in OpinionActivity, against a local PortalServer, shows up in the
 * feedback list and that the input box is cleared. setUp starts the server, points the system
 * property and AppConfig.gatewayUrl at it, and initialises the database before any activity is
 * built.
 */
package com.eldero.android.product.appproject.opinion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.eldero.android.product.utils.DbUtils;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class OpinionActivityTest {
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        // Only the gateway URL field is assigned here; AppConfig.configure is not called.
        AppConfig.gatewayUrl = ServerAddress.gatewayUrl();
        DbUtils.getInstance().initDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    /**
     * Returns the number of data rows. ListView wraps its adapter in a HeaderViewListAdapter once
     * header or footer views exist; in that case the wrapped adapter is counted. Example: one
     * entry plus a header gives the wrapper a count of 2, but this returns 1.
     */
    private static int rows(OpinionActivity activity) {
        ListAdapter adapter = activity.opinionlistview.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount() : adapter.getCount();
    }

    /** 提交的意见反馈出现在反馈列表中，输入框清空 */
    @Test
    public void feedbackSentIsListed() throws Exception {
        OpinionActivity activity = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        activity.et_opinion.setText("办事指南希望更详细");
        activity.etContact.setText("13800000000");
        // Submission is asynchronous, so the list is polled below for up to 10 s until a row
        // appears.
        activity.submitOpinion();
        long end = System.currentTimeMillis() + 10000;
        while (rows(activity) == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, rows(activity));
        assertEquals("", activity.et_opinion.getText().toString());
    }
}
