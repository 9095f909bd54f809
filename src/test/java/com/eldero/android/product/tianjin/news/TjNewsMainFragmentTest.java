/*
 * Hosts TjNewsMainFragment in a plain FragmentActivity against a local PortalServer. setUp points
 * AppConfig's API, sign and gateway addresses at the server and opens the database; tearDown stops
 * the server and clears the address property. One test waits for the column pager to get its
 * adapter and reads the tab titles; the other cuts off both the server and the database and checks
 * the loading dialog still closes.
 */
package com.eldero.android.product.tianjin.news;

import static com.eldero.android.product.component.message.MessageActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.news.fragment.TjNewsMainFragment;
import com.eldero.android.product.utils.DbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.gateway.AppConfig;
import app.ui.LoadingDialog;
import app.gateway.ServerAddress;
import portal.server.PortalServer;

/** 新闻页：按服务端返回的栏目建 tab，每个栏目一页 */
@RunWith(RobolectricTestRunner.class)
public class TjNewsMainFragmentTest {
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        AppConfig.configure(ServerAddress.apiBaseUrl(), ServerAddress.signUrl(), ServerAddress.gatewayUrl(), null,
                false, null, null, null, null, null, null, "860000000000001");
        DbUtils.getInstance().initDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    @Test
    public void tabsComeFromTheServersColumns() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously so its pager can be looked up on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TjNewsMainFragment.newInstance("41")).commitNow();
        ViewPager pager = activity.findViewById(R.id.column_vp);
        // Polls for up to ten seconds, idling the main looper so the columns reply posted from the
        // request can set the adapter.
        long end = System.currentTimeMillis() + 10000;
        while (pager.getAdapter() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        XTabLayout tabs = activity.findViewById(R.id.xTablayout);
        // The tab count and order follow the columns the server returns.
        assertEquals(2, tabs.getTabCount());
        assertEquals("政务资讯", tabs.getTabAt(0).getText().toString());
        assertEquals("便民服务", tabs.getTabAt(1).getText().toString());
    }

    /** Stored columns that can't be read, with the server out of reach, still close the loading dialog. */
    @Test
    public void failedColumnLoadClosesTheLoadingDialog() throws Exception {
        server.stop();
        // Closing the database makes reading the stored columns fail as well as the request.
        DbUtils.getDaoSession(DbUtils.getInstance()).getDatabase().close();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TjNewsMainFragment.newInstance("41")).commitNow();
        // The static LoadingDialog.dialog field going back to null is taken as the dialog having
        // closed.
        await(() -> LoadingDialog.dialog == null);
        assertNull(LoadingDialog.dialog);
    }
}
