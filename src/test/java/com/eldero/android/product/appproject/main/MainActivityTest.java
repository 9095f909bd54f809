/*
 * Builds MainActivity with AppConfig.configure pointing the gateway at a local PortalServer, then
 * inspects the home fragment in R.id.main_fram. The server's channels become four bottom tabs
 * whose fragments are shown and hidden by tag. With no cached channels and the server stopped, the
 * offline view and a message dialog appear. tearDown configures the gateway back to
 * ServerAddress.gatewayUrl().
 */
package com.eldero.android.product.appproject.main;

import static com.eldero.android.product.component.message.MessageActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.eldero.android.product.utils.DbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start(0);
        AppConfig.configure(null, null, server.baseUrl() + "gateway/", null, false, null, null, null, null, null, null, null);
    }

    @After
    public void tearDown() {
        server.stop();
        AppConfig.configure(null, null, ServerAddress.gatewayUrl(), null, false, null, null, null, null, null, null, null);
    }

    private static HomeCenterFragment home(MainActivity activity) {
        // Looked up on each call, so it returns whatever fragment currently sits in main_fram.
        return (HomeCenterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_fram);
    }

    /** 服务端的栏目成为底部 tab，切换 tab 时显示该栏目的页面、隐藏前一个 */
    @Test
    public void channelsBecomeTabsAndSwitch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = home(activity).mTabLayout;
        // Channels arrive after setup; await polls until all four tabs exist.
        await(() -> tabs.getTabCount() == 4);
        assertEquals("办事", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_tv)).getText().toString());
        FragmentManager fm = home(activity).getFragmentManager();
        tabs.getTabAt(1).select();
        // Running pending transactions applies the hide and show from the tab switch before
        // isHidden is checked.
        fm.executePendingTransactions();
        // Selecting tab index 1 hides the fragment tagged 1 and shows the one tagged 2.
        Fragment first = fm.findFragmentByTag("1");
        Fragment second = fm.findFragmentByTag("2");
        assertTrue(first.isHidden());
        assertFalse(second.isHidden());
    }

    /** 首次启动（没有缓存的栏目）时服务端不通：显示无网页面并提示“网络开小差了” */
    @Test
    public void serverDownShowsOfflineView() throws Exception {
        // Clearing the channel cache leaves nothing stored to fall back on; the server is stopped
        // before the activity is built.
        DbUtils.getInstance().getChannelCache().deleteAll();
        server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View limit = home(activity).homeLimit;
        // The offline view appears only after the failed load, hence the wait.
        await(() -> limit.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, limit.getVisibility());
        assertEquals(View.GONE, home(activity).bottomLl.getVisibility());
        assertEquals("网络开小差了，等会再来吧~", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_tv)).getText().toString());
    }
}
