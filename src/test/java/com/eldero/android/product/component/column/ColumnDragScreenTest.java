/*
 * Drives the column-sorting flow end to end on Robolectric activities backed by a local
 * PortalServer. open() launches WrapFragmentActivity as a type-1 topic page for id 21 and returns
 * its fragment once three tabs exist, and tabs() reads the pager titles back as one string. The
 * test reorders the dialog grid through ItemDragHelperCallback and closes the dialog, then checks
 * the tabs at once. It then waits for the new order to reach the database before a fresh open()
 * must show that same order.
 */
package com.eldero.android.product.component.column;

import static com.eldero.android.product.component.message.MessageActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import com.eldero.android.product.R;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.fragment.ColumnDragDialogFragment;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.component.column.helper.ItemDragHelperCallback;
import com.eldero.android.product.utils.DbUtils;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import portal.server.PortalServer;

/** 专题栏目页（WrapFragmentActivity 类型 1）的「更多」打开栏目排序框；拖动后页签跟着变，重新打开仍是新顺序 */
@RunWith(RobolectricTestRunner.class)
public class ColumnDragScreenTest {
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start(0);
        // The server URL is published as a system property before ServerAddress.gatewayUrl() is
        // read, and tearDown clears it again so no later test sees this server.
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        AppConfig.gatewayUrl = ServerAddress.gatewayUrl();
        // The database is initialised for each test, so the reopened screen and the orderid query
        // at the end read the same store.
        DbUtils.getInstance().initDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    /**
     * Returns the fragment only after its pager adapter reports three pages, so callers can read
     * titles without racing the load. A timeout in await returns quietly, and the next assertion
     * fails instead.
     */
    private static ColumnScrollFragment open() throws InterruptedException {
        Bundle bundle = new Bundle();
        bundle.putString(WrapFragmentActivity.ZT_ID, "21");
        bundle.putInt(WrapFragmentActivity.TYPE, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrapFragmentActivity.class)
                .putExtra(WrapFragmentActivity.BUNDLE_ZT, bundle);
        WrapFragmentActivity activity = Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup().get();
        ColumnScrollFragment fragment = (ColumnScrollFragment) activity.getSupportFragmentManager().findFragmentById(R.id.wrap_fl);
        await(() -> fragment.columnVp.getAdapter().getCount() == 3);
        return fragment;
    }

    private static String tabs(ColumnScrollFragment fragment) {
        PagerAdapter pages = fragment.columnVp.getAdapter();
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < pages.getCount(); i++) {
            titles.add(pages.getPageTitle(i));
        }
        return titles.toString();
    }

    @Test
    public void draggedColumnOrderIsKept() throws Exception {
        ColumnScrollFragment fragment = open();
        assertEquals("[政务资讯, 图说城市, 便民服务]", tabs(fragment));

        fragment.moreIv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ColumnDragDialogFragment dialog = (ColumnDragDialogFragment) fragment.getFragmentManager().findFragmentByTag("managerColumn");
        RecyclerView grid = dialog.mRecy;
        await(() -> grid.getAdapter().getItemCount() == 5);
        // The grid is measured and laid out at 480 by 800 so that view holders exist. Without
        // this, findViewHolderForAdapterPosition would return null for the rows being moved.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        // 把第三个栏目拖到第一个位置（位置 0 是「我的栏目」标题）
        new ItemDragHelperCallback().onMove(grid, grid.findViewHolderForAdapterPosition(3), grid.findViewHolderForAdapterPosition(1));
        // Closing the dialog and idling the looper must be enough for the tabs to show the move,
        // which is checked straight after.
        dialog.manager_close_iv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[便民服务, 政务资讯, 图说城市]", tabs(fragment));

        // 顺序在后台线程入库；入库后重新打开
        await(() -> DbUtils.getInstance().getResourceCache().queryBuilder()
                .where(ResourceBeanDao.Properties.ResourceName.eq("便民服务"), ResourceBeanDao.Properties.Orderid.eq(0)).count() == 1);
        // A second open() builds a new activity, so this order can only come from the stored
        // orderids and not from the first fragment's state.
        assertEquals("[便民服务, 政务资讯, 图说城市]", tabs(open()));
    }
}
