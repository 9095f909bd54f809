/*
 * Exercises the subscription screens the way a user reaches them: from the mine fragment into My
 * Subscriptions, then to the column catalogue to subscribe, then back to pin, unsubscribe or open
 * a column. setUp serves data from a local portal server, initialises the database, saves a
 * logged-in user and resets two cached version marks. The helpers open each screen by replaying
 * the Intent its host recorded, and use the shared await until data has arrived. adapter() unwraps
 * a header-wrapped list adapter, and the long-press dialog is reached by calling the list's
 * listener directly.
 */
package com.eldero.android.product.component.subscribe;

import static com.eldero.android.product.component.message.MessageActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.eldero.android.product.R;
import com.eldero.android.product.component.mine.MineFragment;
import com.eldero.android.product.component.subscribe.activity.SubscribeListActivity;
import com.eldero.android.product.component.subscribe.activity.SubscribeMyListActivity;
import com.eldero.android.product.component.subscribe.adapter.SubscribeMyListAdapter;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.utils.LoginUtils;

import app.gateway.AppConfig;
import app.util.PreferenceUtils;
import app.gateway.ServerAddress;
import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class SubscribeScreensTest {
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        AppConfig.gatewayUrl = ServerAddress.gatewayUrl();
        DbUtils.getInstance().initDatabase(RuntimeEnvironment.getApplication());
        // The screens run as this saved user, u13800000000, so its subscriptions start empty on
        // each run.
        UserInfoBean user = new UserInfoBean();
        user.setLoginid("u13800000000");
        LoginUtils.saveUserInfo(user);
        // 分类与栏目目录按版本标记缓存；前一个测试留下的标记会让它们不再下发
        PreferenceUtils.getInstance().putString("subclassify", "-1");
        PreferenceUtils.getInstance().putString("bookcates", "-1");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    /**
     * A ListView with header views wraps its adapter in HeaderViewListAdapter, so this unwraps it
     * when needed and returns the same SubscribeMyListAdapter in both cases.
     */
    private static SubscribeMyListAdapter adapter(SubscribeMyListActivity activity) {
        ListAdapter adapter = activity.listview.getAdapter();
        return (SubscribeMyListAdapter) (adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter);
    }

    /** 我的 → 我的订阅, once its list has loaded. */
    private static SubscribeMyListActivity openMine() throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment fragment = new MineFragment();
        // commitNow attaches the fragment synchronously, so subscribeTv is bound before it is
        // clicked.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.subscribeTv.performClick();
        SubscribeMyListActivity mine = Robolectric.buildActivity(SubscribeMyListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The progress bar turning GONE is taken as the sign that the list request has finished,
        // whatever it returned.
        await(() -> mine.progressBar.getVisibility() == View.GONE);
        return mine;
    }

    /** 我的订阅 → 添加: the catalogue with its two columns laid out. */
    private static SubscribeListActivity openCatalogue(SubscribeMyListActivity mine) throws InterruptedException {
        mine.addTv.performClick();
        SubscribeListActivity catalogue = Robolectric.buildActivity(SubscribeListActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        // Waits for the two columns, then idles so posted updates land before the list is measured
        // and laid out at 480 by 800 to create its rows.
        await(() -> catalogue.info_listview.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        catalogue.info_listview.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        catalogue.info_listview.layout(0, 0, 480, 800);
        return catalogue;
    }

    /** 在目录里订阅第 row 行的栏目，等它出现在我的订阅里（共 count 个） */
    private static void subscribe(SubscribeListActivity catalogue, int row, SubscribeMyListActivity mine, int count) throws InterruptedException {
        // The tap goes to the row's subscribe_rl view, not to the row itself.
        catalogue.info_listview.getChildAt(row).findViewById(R.id.subscribe_rl).performClick();
        // My Subscriptions stays alive behind the catalogue, and the wait ends only once its list
        // has refreshed to count entries.
        await(() -> adapter(mine).getList().size() == count);
    }

    private static View dialogButton(SubscribeMyListActivity mine, int id) {
        // Position 1 addresses the first subscription when a header occupies position 0, which is
        // the case adapter() allows for; the clicked view is passed as null.
        mine.listview.getOnItemLongClickListener().onItemLongClick(mine.listview, null, 1, 0);
        // The dialog's buttons are looked up through its window.
        return ShadowDialog.getLatestDialog().getWindow().findViewById(id);
    }

    /** 我的 → 我的订阅 → 添加：订阅一个栏目后它出现在我的订阅里；置顶，再取消订阅 */
    @Test
    public void columnSubscribedPinnedAndUnsubscribed() throws Exception {
        SubscribeMyListActivity mine = openMine();
        // Starts empty, because nothing has been subscribed for this user yet.
        assertEquals(0, adapter(mine).getList().size());

        SubscribeListActivity catalogue = openCatalogue(mine);
        subscribe(catalogue, 0, mine, 1);
        assertEquals(1, adapter(mine).getList().size());

        dialogButton(mine, R.id.dialog_stick).performClick();
        // A nonzero topid on the first entry is what the test accepts as pinned.
        await(() -> adapter(mine).getList().get(0).getTopid() != 0);
        assertNotEquals(0, adapter(mine).getList().get(0).getTopid());

        // The cancel button in the same long-press dialog unsubscribes, so the list is expected to
        // empty.
        dialogButton(mine, R.id.dialog_cancle).performClick();
        await(() -> adapter(mine).getList().isEmpty());
        assertEquals(0, adapter(mine).getList().size());
    }

    /** 点我的订阅里的栏目：打开该栏目的页面 */
    @Test
    public void tappingASubscribedColumnOpensIt() throws Exception {
        SubscribeMyListActivity mine = openMine();
        SubscribeListActivity catalogue = openCatalogue(mine);
        subscribe(catalogue, 0, mine, 1);

        // Position 1 again targets the first subscription, and the click should start
        // WrapFragmentActivity.
        mine.listview.getOnItemClickListener().onItemClick(mine.listview, null, 1, 0);
        Intent opened = shadowOf(mine).getNextStartedActivity();
        assertEquals(WrapFragmentActivity.class.getName(), opened.getComponent().getClassName());
        // Building the page from that Intent and seeing that it does not finish shows the Intent
        // carries what the page needs to stay open.
        assertFalse(Robolectric.buildActivity(WrapFragmentActivity.class, opened).setup().get().isFinishing());
    }

    /** 订阅两个栏目后置顶其中一个：它得到置顶序号 */
    @Test
    public void oneOfTwoSubscribedColumnsIsPinned() throws Exception {
        SubscribeMyListActivity mine = openMine();
        SubscribeListActivity catalogue = openCatalogue(mine);
        subscribe(catalogue, 0, mine, 1);
        // Subscribing the second catalogue row brings the count to two, and the wait confirms both
        // are listed.
        subscribe(catalogue, 1, mine, 2);
        assertEquals(2, adapter(mine).getList().size());

        // The long press still targets position 1, so the pinned entry is checked at list index 0.
        dialogButton(mine, R.id.dialog_stick).performClick();
        await(() -> adapter(mine).getList().get(0).getTopid() != 0);
        assertNotEquals(0, adapter(mine).getList().get(0).getTopid());
    }
}
