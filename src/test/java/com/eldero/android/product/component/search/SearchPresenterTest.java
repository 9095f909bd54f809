/*
 * Tests the search presenter end to end: keyword search against a local portal server, and search
 * history stored in the app database. The anonymous view turns its callbacks into the fields
 * results and empty and into a keyword list, and the test's own await polls these fields while
 * pumping the main looper. setUp configures the app and API base URLs from the server address and
 * nulls the shared Retrofit instance; tearDown nulls it again. presenter() attaches the view and
 * binds a lifecycle before any search call.
 */
package com.eldero.android.product.component.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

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
import app.http.ApiConfig;
import app.http.client.RetrofitFactory;
import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class SearchPresenterTest {
    private PortalServer server;
    private List<InfoBean> results;
    private boolean empty;
    /**
     * Kept newest first: addHistory inserts at the front, while showSearchHistory replaces the
     * whole list in the order it is given.
     */
    private final List<String> history = new ArrayList<>();

    private final SearchContract.View view = new SearchContract.View() {
        public void addHistory(SearchHistoryBean historyBean) { history.add(0, historyBean.getKeyword()); }
        public void showSearchResults(List<InfoBean> infoBeans) { results = infoBeans; }
        public void appendSearchResults(List<InfoBean> searchInfoBeans) { }
        public void showSearchHistory(List<SearchHistoryBean> historyBeans) {
            history.clear();
            for (SearchHistoryBean bean : historyBeans) {
                history.add(bean.getKeyword());
            }
        }
        public void showEmptyResults() { empty = true; }
        public void onLoadMoreFailed() { }
        public void showEmptyHistory() { history.clear(); }
    };

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        // Every URL passed here is derived from the server address set just above, so this call
        // has to come after setProperty.
        AppConfig.configure(ServerAddress.apiBaseUrl(), ServerAddress.signUrl(), ServerAddress.gatewayUrl(), null,
                false, null, null, null, null, null, null, "860000000000001");
        ApiConfig.getInstance().setBaseUrl(ServerAddress.apiBaseUrl());
        // Clearing the shared instance keeps a client built for an earlier server from being
        // reused with the base URL just set.
        RetrofitFactory.instance = null;
        DbUtils.getInstance().initDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
        RetrofitFactory.instance = null;
    }

    private SearchPresenter presenter() {
        SearchPresenter presenter = new SearchPresenter();
        presenter.attachView(view);
        // An empty RxAppCompatActivity subclass is enough to serve as the lifecycle provider, and
        // it is never started.
        presenter.bindLifecycle(new RxAppCompatActivity() { });
        return presenter;
    }

    /**
     * Polls every 10 ms for up to 10 seconds and idles the main looper on each pass so callbacks
     * posted there get delivered. On timeout it returns quietly and the assertions that follow
     * fail instead.
     */
    private void await() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (results == null && !empty && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** 关键字在服务端的数据里搜到条目，关键字记入历史，最新的在前 */
    @Test
    public void aKeywordFindsTheItemAndIsKeptInTheHistory() throws Exception {
        SearchPresenter presenter = presenter();
        presenter.searchResults("社保", "");
        await();
        // The server's data holds exactly one item matching 社保.
        assertEquals(1, results.size());
        assertEquals("社保卡办理流程", results.get(0).getInfotitle());

        presenter.saveHistory("医保");
        // The pause gives the first 医保 an earlier save time than 社保.
        Thread.sleep(5); // 历史按保存时间排序
        presenter.saveHistory("社保");
        // The expected list holds a single 医保 that still sorts after 社保, so saving 医保 again
        // neither duplicates the keyword nor moves it ahead of 社保.
        presenter.saveHistory("医保");
        presenter.loadHistory();
        assertEquals("[社保, 医保]", history.toString());
    }

    /** 没有匹配时显示空结果 */
    @Test
    public void aKeywordWithoutMatchesShowsTheEmptyResult() throws Exception {
        // Nothing in the server data matches this keyword, so the wait ends on the empty flag.
        presenter().searchResults("无此关键字", "");
        await();
        assertTrue(empty);
    }
}
