/*
 * Drives the search screen through its real widgets: typing a keyword, tapping the search button
 * and deleting rows from the history list, then checking both the list adapter and the database
 * cache. setUp points the app at a local portal server and initialises the database, and tearDown
 * stops the server. After each tap the main looper is idled so posted work runs before the
 * assertions. The history RecyclerView is measured and laid out by hand, because no layout pass
 * runs on it and it would otherwise have no child rows to click.
 */
package com.eldero.android.product.component.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.utils.DbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import portal.server.PortalServer;

/** 搜索页：输入关键字点"搜索"记入历史；空白关键字按代码的检查被拒绝 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {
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
    public void keywordIsRecordedAndABlankOneRefused() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText keyword = activity.findViewById(R.id.search_et);
        RecyclerView history = activity.findViewById(R.id.search_history_rv);

        // A keyword made only of spaces counts as blank, so the screen shows search_toast_one and
        // records nothing in the history.
        keyword.setText("   ");
        activity.findViewById(R.id.search_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.search_toast_one), ShadowToast.getTextOfLatestToast());
        assertEquals(0, history.getAdapter().getItemCount());

        keyword.setText("社保");
        activity.findViewById(R.id.search_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, history.getAdapter().getItemCount());
        // loadAll reads the database directly, which shows the keyword was stored and not only
        // displayed.
        assertEquals("社保", DbUtils.getInstance().getSearchHistoryCache().loadAll().get(0).getKeyword());
    }

    /** 两条历史：删掉"社保"那一行，删去的是"社保"，留下"公积金" */
    @Test
    public void deletingAHistoryRowDeletesItsKeyword() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText keyword = activity.findViewById(R.id.search_et);
        RecyclerView history = activity.findViewById(R.id.search_history_rv);
        // Exact specs of 480 by 800 give the list a fixed size large enough for both history rows
        // to be created as children.
        int width = View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY);

        keyword.setText("社保");
        activity.findViewById(R.id.search_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Laying out again after each search keeps the on-screen rows in step with the adapter, so
        // both keywords have a row by the time the loop runs.
        history.measure(width, height);
        history.layout(0, 0, 480, 800);
        keyword.setText("公积金");
        activity.findViewById(R.id.search_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        history.measure(width, height);
        history.layout(0, 0, 480, 800);
        assertEquals(2, history.getAdapter().getItemCount());

        // Rows are matched by their text rather than their position, so the test does not depend
        // on which keyword the list shows first.
        for (int i = 0; i < history.getChildCount(); i++) {
            View row = history.getChildAt(i);
            if ("社保".equals(((TextView) row.findViewById(R.id.item_history_tv)).getText().toString())) {
                row.findViewById(R.id.item_delete_iv).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one entry is left and it is 公积金, which shows the delete acted on the tapped
        // row's own keyword.
        assertEquals(1, DbUtils.getInstance().getSearchHistoryCache().loadAll().size());
        assertEquals("公积金", DbUtils.getInstance().getSearchHistoryCache().loadAll().get(0).getKeyword());
    }
}
