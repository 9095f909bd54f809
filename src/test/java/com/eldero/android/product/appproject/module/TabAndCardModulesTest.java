/*
 * Tests the tab-switching and social-card Weex modules on Robolectric activities. Two different
 * tab classes are registered in turn under the same name DHChangeTabbarVc. One is judged by the
 * MainActivity intent it starts; the other by the tab it selects in a running MainActivity whose
 * tabs come from a local PortalServer. The social-card module is judged by the login request it
 * starts when nobody is signed in.
 */
package com.eldero.android.product.appproject.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.eldero.android.product.R;
import com.eldero.android.product.appproject.main.MainActivity;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.eldero.android.product.tianjin.login.activity.TjLoginActivity;
import com.eldero.android.weexlib.Results;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import app.weex.WeexInitializer;
import portal.server.PortalServer;

/** DHChangeTabbarVc and DHGetSocialCard: the product modules under the names WeexInitializer gives them */
@RunWith(RobolectricTestRunner.class)
public class TabAndCardModulesTest {

    /** changeTabBarItems opens the main screen on the tab the page names; a negative index changes nothing */
    @Test
    public void changeTabOpensTheMainScreenOnThatTab() throws Exception {
        WeexInitializer.registerModule("DHChangeTabbarVc", TjChangeTabModule.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Results results = new Results();
        // Index 2 from the JSON should come out as the "index" extra. It is read with a default of
        // -1, so an absent extra cannot pass as 2.
        new WXSDKInstance(activity).callModuleMethod("DHChangeTabbarVc", "changeTabBarItems", "{\"index\":2}", results);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("index", -1));
        assertEquals("切换成功", results.last().get("message"));

        // The same Results is reused, so last() returns this second answer. Index -1 must start
        // nothing, which is why the next started activity is null.
        new WXSDKInstance(activity).callModuleMethod("DHChangeTabbarVc", "changeTabBarItems", "{\"index\":-1}", results);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals("切换失败", results.last().get("message"));
    }

    /** changeTabBarIndex (the other copy of the tab module) selects the tab inside the main screen's home */
    @Test
    public void changeTabBarIndexSelectsTheHomeTab() throws Exception {
        PortalServer server = PortalServer.start(0);
        // MainActivity's home builds its tabs from the gateway, so the gateway is pointed at the
        // local server's gateway/ path before the activity is built.
        AppConfig.configure(null, null, server.baseUrl() + "gateway/", null, false, null, null, null, null, null, null, null);
        try {
            WeexInitializer.registerModule("DHChangeTabbarVc", ChangeTabModule.class);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Takes the fragment in main_fram as a HomeCenterFragment and reads its mTabLayout
            // field directly.
            TabLayout tabs = ((HomeCenterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_fram)).mTabLayout;
            long end = System.currentTimeMillis() + 10000;
            // Waits up to 10 s for at least four tabs, because selecting index 2 only works once
            // that tab exists.
            while (tabs.getTabCount() < 4 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // No callback is passed, so the outcome is checked only by the selected tab position.
            new WXSDKInstance(activity).callModuleMethod("DHChangeTabbarVc", "changeTabBarIndex", "{\"index\":2}");
            assertEquals(2, tabs.getSelectedTabPosition());
        } finally {
            server.stop();
            // Runs in finally so the gateway is put back to the ServerAddress default even when an
            // assertion fails. Without this, later tests would use the stopped server.
            AppConfig.configure(null, null, ServerAddress.gatewayUrl(), null, false, null, null, null, null, null, null, null);
        }
    }

    /** pushToSocialCardViewContoller without a signed-in user asks for the login screen (request 3333) */
    @Test
    public void socialCardWithoutAUserAsksForLogin() throws Exception {
        WeexInitializer.registerModule("DHGetSocialCard", TjSocialCardModule.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new WXSDKInstance(activity).callModuleMethod("DHGetSocialCard", "pushToSocialCardViewContoller", new Results());
        // A start-for-result is expected, carrying request code 3333, so the result can later be
        // matched to the login.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TjLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(3333, login.requestCode);
    }
}
