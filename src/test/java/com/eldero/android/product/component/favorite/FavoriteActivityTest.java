/*
 * Tests two favourite flows against a local PortalServer with a saved user. The first collects a
 * photo set from PhotoBrowseActivity and reads the collect button's background drawable as the
 * collected state. It then checks that FavoriteActivity lists one row showing the title, and no
 * rows after the set is uncollected. The second adds favourite apps straight through the gateway
 * with collectApp() and pulls the refresh layout after each addition, expecting the grid count to
 * grow by one each time.
 */
package com.eldero.android.product.component.favorite;

import static com.eldero.android.product.component.InfoListScreenTest.drag;
import static com.eldero.android.product.component.message.MessageActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.activity.FavoriteActivity;
import com.eldero.android.product.component.favorite.activity.FavoriteAppActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.utils.LoginUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.gateway.AppConfig;
import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import app.gateway.ServerAddress;
import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        AppConfig.gatewayUrl = ServerAddress.gatewayUrl();
        DbUtils.getInstance().initDatabase(RuntimeEnvironment.getApplication());
        UserInfoBean user = new UserInfoBean();
        user.setLoginid("u13800000000");
        LoginUtils.saveUserInfo(user);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    /**
     * Counts only data rows. When the ListView holds a HeaderViewListAdapter, headers and footers
     * are left out by counting the wrapped adapter.
     */
    private static int rows(FavoriteActivity activity) {
        ListAdapter adapter = activity.mListView.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount() : adapter.getCount();
    }

    /**
     * The collected state is read from the drawable resource the button's background was created
     * from: photo_collectbtn_press when collected, photo_collectbtn when not.
     */
    private static int collectBackground(PhotoBrowseActivity photo) {
        return shadowOf(photo.picture_collect.getBackground()).getCreatedFromResId();
    }

    /**
     * Gathers the text of visible TextViews depth-first. A hidden TextView is skipped, but the
     * children of a hidden ViewGroup are still visited.
     */
    private static void texts(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** 图集页收藏后「我的收藏」列出它，行里显示标题；取消收藏后列表为空 */
    @Test
    public void favouriteAddedListedRemoved() throws Exception {
        InfoBean info = new InfoBean();
        info.setInfoId("1101");
        info.setResourceId("32");
        info.setInfotitle("城市风光组图");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoBrowseActivity.startFromInfo(host, info, "list");
        PhotoBrowseActivity photo = Robolectric.buildActivity(PhotoBrowseActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Waits until the button has a background, because every collected-state check below reads
        // it.
        await(() -> photo.picture_collect.getBackground() != null);
        photo.picture_collect.performClick();
        await(() -> collectBackground(photo) == R.drawable.photo_collectbtn_press);

        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        await(() -> rows(favorites) == 1);
        assertEquals(1, rows(favorites));
        ListAdapter adapter = favorites.mListView.getAdapter();
        // getView on the outer adapter counts headers first, so the first data row sits at the
        // header count, or at 0 when there is no wrapper.
        int first = adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getHeadersCount() : 0;
        List<String> texts = new ArrayList<>();
        texts(adapter.getView(first, null, favorites.mListView), texts);
        // The gathered texts serve as the failure message, showing what the row did contain.
        assertTrue(texts.toString(), texts.contains("城市风光组图"));

        photo.picture_collect.performClick();
        await(() -> collectBackground(photo) == R.drawable.photo_collectbtn);
        // A new FavoriteActivity is built so that the empty list comes from a fresh load, not from
        // the first screen's adapter. The null check covers the time before the adapter is set.
        FavoriteActivity after = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        await(() -> after.mListView.getAdapter() != null && rows(after) == 0);
        assertEquals(0, rows(after));
    }

    /**
     * Adds an app favourite through the gateway directly, without any screen. The one-element
     * array is a flag the callback can set from inside the anonymous class. onFailure leaves it
     * false, so a failed call ends only when await times out after 10 seconds.
     */
    private static void collectApp(String appId) throws Exception {
        boolean[] done = {false};
        Map<String, String> params = new HashMap<>();
        params.put("userId", "u13800000000");
        params.put("collectId", appId);
        params.put("type", "1");
        params.put("infoName", appId);
        GatewayClient.invokeGateway("jmportalnzjk", "collect", params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                done[0] = true;
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
        await(() -> done[0]);
    }

    /** Each pull on the favourite apps grid reloads it: a refresh ends when its apps arrive. */
    @Test
    public void favouriteAppsReloadOnEveryPull() throws Exception {
        collectApp("app-1");
        FavoriteAppActivity activity = Robolectric.buildActivity(FavoriteAppActivity.class,
                new Intent().putExtra(FavoriteAppActivity.USERID, "u13800000000")).setup().get();
        RecyclerView grid = activity.findViewById(R.id.favorite_rv);
        await(() -> grid.getAdapter().getItemCount() == 1);
        View refresh = activity.findViewById(R.id.favorite_refresh_layout);
        // Each app is collected before the pull, so the reload can reach the new count only by
        // fetching again.
        collectApp("app-2");
        drag(refresh, 200, 1500);
        await(() -> grid.getAdapter().getItemCount() == 2);
        collectApp("app-3");
        drag(refresh, 200, 1500);
        await(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(3, grid.getAdapter().getItemCount());
    }
}
