/*
 * Tests the topic list that WrapFragmentActivity shows for type 2, plus a mixed channel fragment,
 * against a local PortalServer. It covers rows from the server, the empty view when the server is
 * down, paging by pull-up and pull-down, and releasing the audio player on close. Waiting uses the
 * await helper from MessageActivityTest with a condition. setUp starts the server, sets the system
 * property, configures AppConfig from ServerAddress and initialises the database, in that order.
 * The server is stopped and the property cleared after each test.
 */
package com.eldero.android.product.component;

import static com.eldero.android.product.component.message.MessageActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.utils.DbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import portal.server.PortalServer;

/** 专题列表（WrapFragmentActivity 类型 2 → InfoListNewFragment）：显示服务端条目，点击进入文章；服务端不通时显示空页 */
@RunWith(RobolectricTestRunner.class)
public class InfoListScreenTest {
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

    /**
     * Builds the screen through its whole setup lifecycle and returns the started activity.
     */
    private WrapFragmentActivity openList(String ztid) {
        return listScreen(ztid).setup().get();
    }

    /**
     * Returns the controller before any lifecycle step runs, so a caller can keep it and destroy
     * the screen later. The topic id, the name and type 2 travel in a bundle under BUNDLE_ZT.
     */
    private static ActivityController<WrapFragmentActivity> listScreen(String ztid) {
        Bundle bundle = new Bundle();
        bundle.putString(WrapFragmentActivity.ZT_ID, ztid);
        bundle.putString(WrapFragmentActivity.ZT_NAME, "政务资讯");
        bundle.putInt(WrapFragmentActivity.TYPE, 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrapFragmentActivity.class);
        intent.putExtra(WrapFragmentActivity.BUNDLE_ZT, bundle);
        return Robolectric.buildActivity(WrapFragmentActivity.class, intent);
    }

    @Test
    public void listShowsTheServersItemsAndATapOpensTheArticle() throws Exception {
        WrapFragmentActivity activity = openList("31");
        RecyclerView rv = activity.findViewById(R.id.info_rv);
        // Both checks are needed, because the adapter may still be null until the fragment gets
        // its data.
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // An exact measure of 480 by 2000 px and a layout make the RecyclerView create child
        // views. Without them getChildAt(0) returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);

        View first = rv.getChildAt(0);
        TextView title = first.findViewById(R.id.infolist_item_title);
        assertEquals("政务服务指南", title.getText().toString());
        // The empty view stays hidden once the list has rows.
        assertEquals(View.GONE, activity.findViewById(R.id.nodata_exp).getVisibility());

        first.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), started.getComponent().getClassName());
    }

    /** 语音条目播放中关闭列表页：播放器随页面释放 */
    @Test
    public void closingTheListReleasesThePlayingAudio() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of each MediaPlayer created, so the first player built by the audio
        // row can be inspected.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Each source is reported as 60000 ms long with a 0 ms preparation delay, so preparing
        // finishes at once and playback can reach STARTED.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The controller is kept so the screen can be destroyed while audio plays.
        ActivityController<WrapFragmentActivity> screen = listScreen("34").setup();
        RecyclerView rv = screen.get().findViewById(R.id.info_rv);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);

        rv.getChildAt(0).findViewById(R.id.rl_iv_audio).performClick();
        // Runs the tasks the click posted to the main looper before the player state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // Destroying the activity must take the player to END, Robolectric's state for a released
        // MediaPlayer.
        screen.destroy();
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void serverDownShowsTheEmptyView() throws Exception {
        // Stopping before the screen opens makes every request fail.
        server.stop();
        WrapFragmentActivity activity = openList("31");
        View empty = activity.findViewById(R.id.nodata_exp);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // No rows were added on failure, so the adapter exists but is empty.
        assertTrue(((RecyclerView) activity.findViewById(R.id.info_rv)).getAdapter().getItemCount() == 0);
    }

    /**
     * Sends a down, move and up touch at x = 100 from fromY to toY, 50 ms apart, to the layout.
     * fromY greater than toY, e.g. 1500 to 200, moves the finger upward and pulls the list up; the
     * reverse pulls it down.
     */
    public static void drag(View layout, float fromY, float toY) {
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, fromY, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 100, toY, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pullUpLoadsTheNextPageAndPullDownTheFirstAgain() throws Exception {
        WrapFragmentActivity activity = openList("33");
        RecyclerView rv = activity.findViewById(R.id.info_rv);
        View refresh = activity.findViewById(R.id.info_refresh_layout);
        await(() -> rv.getAdapter().getItemCount() > 0);
        // Topic 33 returns a first page of 20 rows.
        assertEquals(20, rv.getAdapter().getItemCount());

        drag(refresh, 1500, 200);
        await(() -> rv.getAdapter().getItemCount() > 20);
        // 22 = the 20 first-page rows + 2 from the next page, so the page is appended rather than
        // replacing the list.
        assertEquals(22, rv.getAdapter().getItemCount());

        drag(refresh, 200, 1500);
        await(() -> rv.getAdapter().getItemCount() == 20);
        // Pulling down reloads the first page and replaces the list, so the count falls back to
        // exactly 20.
        assertEquals(20, rv.getAdapter().getItemCount());
    }

    /** 混合栏目频道（栏目+信息）：每个栏目一行栏目头，其下是该栏目的信息行 */
    @Test
    public void mixedChannelShowsOneHeaderPerColumnAndItsItems() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its list view can be looked up on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FragmentFactory.createFragment("41", "1", "", 0, "", "2", "", false)).commitNow();
        ListAdapter list = ((ListView) activity.findViewById(R.id.infolist)).getAdapter();
        await(() -> list.getCount() > 10);
        int headers = 0;
        int items = 0;
        // Each InfoBean row whose built view has an infolist_item_title is counted as an item.
        // Other InfoBean rows count as column headers, and rows that are not InfoBeans are counted
        // as neither.
        for (int i = 0; i < list.getCount(); i++) {
            InfoBean row = list.getItem(i) instanceof InfoBean ? (InfoBean) list.getItem(i) : null;
            if (row != null && list.getView(i, null, (ListView) activity.findViewById(R.id.infolist)).findViewById(R.id.infolist_item_title) != null) {
                items++;
            } else if (row != null) {
                headers++;
            }
        }
        // Two columns in the channel are expected to give exactly two headers, with more than two
        // item rows under them.
        assertEquals(2, headers);
        assertTrue(items > 2);
    }
}
