/*
 * Checks the county flagship-store list under Robolectric: a PortalServer answers the app's
 * requests, DepartStoreFragment fills its RecyclerView from them, and a tap on an item starts
 * QjdWXPageActivity with a JSON page description as the intent's data. setUp points
 * ServerAddress.PROPERTY at the server before any fragment is added. tearDown stops the server and
 * clears the property, so later tests do not reach a stopped server.
 */
package com.eldero.android.product.tianjin.qjd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.qjd.activity.QjdWXPageActivity;
import com.eldero.android.product.tianjin.qjd.fragment.DepartStoreFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;

import app.gateway.ServerAddress;
import app.util.FastClickUtils;
import portal.server.PortalServer;

/** 区县旗舰店：列表来自 getQiJianDian.do，点一个区打开它的页面 */
@RunWith(RobolectricTestRunner.class)
public class QjdAreaListTest {
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    @Test
    public void areasFromTheServerAndATapOpensTheAreaPage() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DepartStoreFragment.newInstance("2", new ArrayList<>())).commitNow();
        RecyclerView list = activity.findViewById(R.id.home_rv);
        long end = System.currentTimeMillis() + 10000;
        // The list fills asynchronously. Poll every 10 ms, idling the main looper so posted
        // callbacks run, until a row arrives or 10 seconds pass. On timeout the count assertion
        // below fails with 0.
        while (list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Measuring and laying out at 1080x1920 gives the rows that just loaded child views that
        // getChildAt can reach.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Two areas are served: row 0 is 和平区, and row 1, tapped below, is 河西区.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("和平区", ((TextView) list.getChildAt(0).findViewById(R.id.column_title_tv)).getText().toString());

        // the tap guard keeps the last tap time of earlier tests in this JVM: start it afresh
        Field lastTap = FastClickUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // lastClickTime is static, so the field is set with a null receiver.
        lastTap.setLong(null, 0);
        list.getChildAt(1).findViewById(R.id.col_bg_iv).performClick();
        // The started intent carries the page as a JSON string in its data URI, with WeexBundle
        // and WexTitle keys.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(QjdWXPageActivity.class.getName(), opened.getComponent().getClassName());
        JSONObject page = new JSONObject(opened.getData().toString());
        assertEquals("https://service.example/b.html", page.getString("WeexBundle"));
        assertEquals("河西区", page.getString("WexTitle"));

        // Building the area page from that same intent checks that WexTitle ends up in its title
        // bar.
        QjdWXPageActivity area = Robolectric.buildActivity(QjdWXPageActivity.class, opened).setup().get();
        assertEquals("河西区", ((TextView) area.findViewById(R.id.title_tv)).getText().toString());
    }
}
