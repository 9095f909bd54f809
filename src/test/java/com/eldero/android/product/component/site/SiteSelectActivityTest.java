/*
 * Walks through the site picker from the debug menu, choosing a site, and reopening the picker
 * after a restart. The debug click listener opens a dialog whose list leads to the picker. The
 * picker loads two sites from a local portal server, and a tap stores the chosen id in
 * AppConfig.siteId and finishes with RESULT_OK. The second half clears siteId, reruns
 * AppInitializer to read the saved value back, and reopens the picker to check that the stored
 * site is marked.
 */
package com.eldero.android.product.component.site;

import static com.eldero.android.product.component.message.MessageActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.eldero.android.product.R;
import com.eldero.android.product.appproject.main.DebugClickListener;
import com.eldero.android.product.component.site.adapter.SiteListAdapter;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import portal.server.PortalServer;
import utils.AppInitializer;

@RunWith(RobolectricTestRunner.class)
public class SiteSelectActivityTest {
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        AppConfig.gatewayUrl = ServerAddress.gatewayUrl();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    /** 调试菜单「站点切换」打开站点选择；选中一个站点：保存站点并以 RESULT_OK 关闭；重启后读回，再开时标为已选 */
    @Test
    public void siteChosenAndSaved() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new DebugClickListener().onClick(new View(host));
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_rv);
        // A 2000-pixel height makes sure the fourth entry, index 3, is laid out as a child and can
        // be clicked; index 3 is the site-switch entry named in the test's description.
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 480, 2000);
        menu.getChildAt(3).performClick();
        // The Intent recorded on the host is replayed to build the picker, as Robolectric does not
        // start it.
        SiteSelectActivity activity = Robolectric.buildActivity(SiteSelectActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        await(() -> activity.sitRl.getAdapter().getItemCount() == 2);
        activity.sitRl.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        activity.sitRl.layout(0, 0, 480, 800);
        // Row 0 is the site whose id is 11 in the server data.
        activity.sitRl.getChildAt(0).performClick();
        assertEquals("11", AppConfig.siteId);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // Clearing the static first means the next assertion can pass only if AppInitializer
        // restores the id from storage.
        AppConfig.siteId = "";
        AppInitializer.init(RuntimeEnvironment.getApplication());
        assertEquals("11", AppConfig.siteId);
        // Opened with no Intent this time, so marking the selected site has to come from the saved
        // value alone.
        SiteSelectActivity again = Robolectric.buildActivity(SiteSelectActivity.class).setup().get();
        await(() -> again.sitRl.getAdapter().getItemCount() == 2);
        again.sitRl.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        again.sitRl.layout(0, 0, 480, 800);
        // A visible check icon on row 0 is what marks the stored site as chosen.
        assertEquals(View.VISIBLE, ((SiteListAdapter.SiteDistrictHolder) again.sitRl.findViewHolderForAdapterPosition(0)).siteCheckIv.getVisibility());
    }
}
