/*
 * Tests MainPresenter.loadNotice with a recording MainContract.View. Each callback appends to
 * calls, and load() idles the main looper for up to 10 seconds until the first entry arrives. With
 * the local server running, the first call is the notice. With the server stopped, the first call
 * is the permission check.
 */
package com.eldero.android.product.appproject.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
public class MainPresenterTest {
    private PortalServer server;
    /**
     * Entries are "permission" or title|type, so assertions compare plain strings in call order.
     */
    private final List<String> calls = new ArrayList<>();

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

    private void load() throws InterruptedException {
        MainPresenter presenter = new MainPresenter();
        presenter.attachView(new MainContract.View() {
            @Override
            public void checkPhoneStatePermission() {
                calls.add("permission");
            }

            @Override
            public void showNotice(String title, String text, String type) {
                calls.add(title + "|" + type);
            }
        });
        presenter.loadNotice();
        long end = System.currentTimeMillis() + 10000;
        // The loop stops at the first recorded call or after 10 s. On timeout, calls stays empty
        // and calls.get(0) throws IndexOutOfBoundsException.
        while (calls.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** 服务端开着公告（isopenqtx 1）时先弹公告 */
    @Test
    public void openNoticeIsShown() throws Exception {
        load();
        assertEquals("系统公告|0", calls.get(0));
    }

    /** 服务端不通时直接去申请权限 */
    @Test
    public void serverDownGoesToPermission() throws Exception {
        // Stopping the server before load makes the notice request fail.
        server.stop();
        load();
        assertEquals("permission", calls.get(0));
    }
}
