/*
 * Tests InfoListPresenter with a stub view against a local PortalServer. Every list callback
 * appends titles to shown, a refresh clears it first, and either error callback sets failed.
 * await(size) returns once shown holds size entries, an error has been reported, or 10 seconds
 * have passed. The three tests cover a refresh followed by the next page, paging past the end, and
 * a stopped server.
 */
package com.eldero.android.product.component.infolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldero.android.product.utils.DbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class InfoListPresenterTest {
    private PortalServer server;
    private final List<String> shown = new ArrayList<>();
    private boolean failed;

    /**
     * showRefreshedList is the only callback that clears shown, so a refresh replaces earlier
     * titles while every other callback appends.
     */
    private final InfoListContract.View view = new InfoListContract.View() {
        public void showAppendedList(List<InfoBean> lists) { add(lists); }
        public void showAppendError() { failed = true; }
        public void showUpdateHint(String hint) { }
        public void showLoadError() { failed = true; }
        public void showList(List<InfoBean> lists) { add(lists); }
        public void showListWithImages(List<InfoBean> lists, List<String> images, List<String> titles) { add(lists); }
        public void showRefreshedList(List<InfoBean> lists) { shown.clear(); add(lists); }
        public void showBannerList(List<InfoBean> lists, List<String> images, List<String> titles) { add(lists); }
    };

    private void add(List<InfoBean> lists) {
        for (InfoBean bean : lists) {
            shown.add(bean.getInfotitle());
        }
    }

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
     * Stopping on failed keeps the error test from waiting the full 10 seconds. The looper is
     * idled each round so that callbacks posted to the main thread run.
     */
    private void await(int size) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (shown.size() < size && !failed && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** 刷新取第一页并写入缓存，加载更多接着最后一条的 orderid 取下一页 */
    @Test
    public void refreshShowsTheServersFirstPageAndLoadMoreAppendsTheNext() throws Exception {
        InfoListPresenter presenter = new InfoListPresenter();
        presenter.attachView(view);
        presenter.refreshInfos("31", 4, false);
        await(4);
        assertEquals("[政务服务指南, 便民服务上线, 社保卡办理流程, 公积金提取说明]", shown.toString());
        // The refresh also writes its four items to the info cache, which is read back here
        // through the database.
        assertEquals(4, DbUtils.getInstance().getInfoCache().loadAll().size());

        presenter.loadMoreInfos("31", "0", "4", "", 2, 4);
        // The appended page lands after the first four titles, at indexes 4 to 7, because
        // showAppendedList never clears.
        await(8);
        assertEquals(8, shown.size());
        assertEquals("不动产登记须知", shown.get(4));
        assertEquals("户籍业务办理", shown.get(7));
    }

    /** 翻过最后一条：服务端给该栏目一个空列表，页面收到空的追加，不报错 */
    @Test
    public void pagingPastTheEndAppendsAnEmptyList() throws Exception {
        InfoListPresenter presenter = new InfoListPresenter();
        presenter.attachView(new InfoListContract.View() {
            public void showAppendedList(List<InfoBean> lists) { shown.add("追加 " + lists.size() + " 条"); }
            public void showAppendError() { failed = true; }
            public void showUpdateHint(String hint) { }
            public void showLoadError() { failed = true; }
            public void showList(List<InfoBean> lists) { }
            public void showListWithImages(List<InfoBean> lists, List<String> images, List<String> titles) { }
            public void showRefreshedList(List<InfoBean> lists) { }
            public void showBannerList(List<InfoBean> lists, List<String> images, List<String> titles) { }
        });
        // The server answers this request with an empty list, and this stub records the size of
        // each append instead of titles.
        presenter.loadMoreInfos("31", "0", "10", "", 2, 4);
        await(1);
        assertEquals("[追加 0 条]", shown.toString());
    }

    /** 服务端不通时显示加载失败 */
    @Test
    public void anUnreachableServerShowsTheLoadError() throws Exception {
        // The server is stopped before the presenter exists, so its first request fails.
        server.stop();
        InfoListPresenter presenter = new InfoListPresenter();
        presenter.attachView(view);
        presenter.refreshInfos("31", 4, false);
        // shown never reaches one entry here, so the loop ends when the error callback sets
        // failed.
        await(1);
        assertTrue(failed);
        assertTrue(shown.isEmpty());
    }
}
