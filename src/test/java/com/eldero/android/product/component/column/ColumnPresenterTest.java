/*
 * Exercises ColumnPresenter without any UI. A stub view stores whatever list the presenter shows
 * in shown, and awaitNames() waits for that list, turns it into resource names and resets it for
 * the next call. The test syncs channel 21 from the local server, reorders the cached beans and
 * saves them. It then polls the database until orderid 0 holds the moved column and reloads in
 * ascending order.
 */
package com.eldero.android.product.component.column;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class ColumnPresenterTest {
    private PortalServer server;
    /**
     * Written by both view callbacks and set back to null by awaitNames, which treats null as
     * meaning no result has arrived yet.
     */
    private List<ResourceBean> shown;

    private final ColumnContract.View view = new ColumnContract.View() {
        public void showResourceList(List<ResourceBean> list) { shown = list; }
        public void showFilteredResourceList(List<ResourceBean> list) { shown = list; }
    };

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

    /**
     * Polls for up to 10 seconds, idling the main looper each round so that results posted there
     * get delivered.
     */
    private List<String> awaitNames() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (shown == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> names = new ArrayList<>();
        for (ResourceBean bean : shown) {
            names.add(bean.getResourceName());
        }
        shown = null;
        return names;
    }

    /** 频道栏目从服务端同步入库；拖动后的顺序保存下来，再读时按新顺序 */
    @Test
    public void reorderedColumnsKeepTheirOrder() throws Exception {
        ColumnPresenter presenter = new ColumnPresenter();
        presenter.attachView(view);
        // An empty RxFragment gives the presenter a lifecycle to bind its requests to.
        presenter.bindLifecycle(new RxFragment() { });
        presenter.syncChannelResources("21", "");
        assertEquals("[政务资讯, 图说城市, 便民服务]", awaitNames().toString());

        List<ResourceBean> mine = DbUtils.getInstance().getResourceCache().loadAll();
        // Sorting by orderid and then moving index 2 to the front turns [政务资讯, 图说城市, 便民服务] into
        // [便民服务, 政务资讯, 图说城市].
        Collections.sort(mine, (a, b) -> a.getOrderid() - b.getOrderid());
        mine.add(0, mine.remove(2));
        presenter.saveResources(mine, "");
        // Saving may complete later, so this loop waits up to 5 seconds for orderid 0 to name
        // 便民服务. On timeout it just stops, and the final assertion reports the failure.
        long end = System.currentTimeMillis() + 5000;
        while (DbUtils.getInstance().getResourceCache().queryBuilder().where(
                com.eldero.android.product.ResourceBeanDao.Properties.Orderid.eq(0)).list().isEmpty()
                || !"便民服务".equals(DbUtils.getInstance().getResourceCache().queryBuilder().where(
                com.eldero.android.product.ResourceBeanDao.Properties.Orderid.eq(0)).list().get(0).getResourceName())) {
            if (System.currentTimeMillis() > end) break;
            Thread.sleep(10);
        }
        // Reading in ascending order must now follow the saved orderids rather than the server's
        // order.
        presenter.loadChannelResourcesAsc("21", "");
        assertEquals("[便民服务, 政务资讯, 图说城市]", awaitNames().toString());
    }
}
