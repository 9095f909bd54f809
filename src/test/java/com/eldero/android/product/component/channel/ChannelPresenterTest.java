/*
 * Tests that ChannelPresenter.fetchChannels passes the gateway's channels to its view and caches
 * them, and that the empty state is shown when the gateway is unreachable. The gateway URL points
 * at a local PortalServer during each test and is reset to the ServerAddress default afterwards.
 */
package com.eldero.android.product.component.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldero.android.product.utils.DbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelPresenterTest {
    private PortalServer server;
    /**
     * Records view callbacks in order: one entry per channel name, then "empty" or "toast". Each
     * test gets a fresh list.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start(0);
        // Only the gateway URL is set, at the server's gateway/ path; the other configure
        // arguments stay null.
        AppConfig.configure(null, null, server.baseUrl() + "gateway/", null, false, null, null, null, null, null, null, null);
    }

    @After
    public void tearDown() {
        server.stop();
        AppConfig.configure(null, null, ServerAddress.gatewayUrl(), null, false, null, null, null, null, null, null, null);
    }

    /**
     * Attaches a view that writes every callback into calls, then fetches. It waits up to 10 s,
     * idling the main looper, until any callback has run.
     */
    private void fetch() throws InterruptedException {
        ChannelPresenter presenter = new ChannelPresenter();
        presenter.attachView(new ChannelContract.View() {
            @Override
            public void showChannels(List<ChannelBean> channels, boolean fromServer) {
                for (ChannelBean channel : channels) {
                    calls.add(channel.getName());
                }
            }

            @Override
            public void refreshEmptyState() {
                calls.add("empty");
            }

            @Override
            public void showToast(String msg) {
                calls.add("toast");
            }
        });
        presenter.fetchChannels();
        long end = System.currentTimeMillis() + 10000;
        while (calls.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** channelfirst 的栏目交给页面，并替换数据库里缓存的栏目 */
    @Test
    public void serverChannelsAreShownAndCached() throws Exception {
        fetch();
        // The names must arrive in server order, and no other callback may run first.
        assertEquals("[首页, 办事, 资讯, 我的]", calls.toString());
        // The cache holds exactly the four channels just shown.
        assertEquals(4, DbUtils.getInstance().getChannelCache().queryAll().size());
    }

    /** 服务端不通时显示空页面 */
    @Test
    public void serverDownShowsEmptyView() throws Exception {
        server.stop();
        fetch();
        // With the server down, the first callback must be the empty state, not a toast or any
        // channel.
        assertEquals("empty", calls.get(0));
    }
}
