/*
 * Tests the navigator module's push and setNavBarTitle. push turns a bundle URL plus title and
 * status-bar options into an intent for WXPageActivity, with the options carried as JSON inside
 * the intent data. setNavBarTitle is run against three screen classes, each with its own title
 * view id. It must write the title into whichever one hosts the page.
 */
package com.eldero.android.weexlib.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.eldero.android.product.tianjin.news.ScanWxPageActivity;
import com.eldero.android.product.tianjin.qjd.activity.QjdWXPageActivity;
import com.eldero.android.weexlib.R;
import com.eldero.android.weexlib.Results;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXNavigatorModuleTest {

    /** A bundle URL opens a Weex page with its flags; an empty URL opens nothing and fails. */
    @Test
    public void pushOpensBundleInWeexPage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WXSDKInstance page = new WXSDKInstance(activity);
        Results results = new Results();
        page.callModuleMethod("navigator", "push", "{\"url\":\"http://portal.example/weex/a.js\",\"title\":\"办事\",\"statusBarStyle\":\"Dark\"}", results);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXPageActivity.class.getName(), intent.getComponent().getClassName());
        // statusBarStyle Dark becomes WeexIsDark true inside the data string, so the flag travels
        // in the URI rather than as an intent extra.
        assertTrue(intent.getDataString().contains("\"WeexIsDark\":\"true\""));
        assertEquals(Boolean.TRUE, results.last().get("result"));

        // Pushing again on the same page with an empty url reports the failure message through the
        // same collector.
        page.callModuleMethod("navigator", "push", "{\"url\":\"\"}", results);
        assertEquals("Open page failed.", results.last().get("message"));
    }

    /** setNavBarTitle shows the page's title in the title bar of each Weex page screen. */
    @Test
    public void navBarTitleShowsInThePagesTitleBar() throws Exception {
        // screens and titles are parallel arrays: entry i of titles is the view id that screen i
        // uses for its title, so both must change together.
        Class<?>[] screens = {WXPageActivity.class, QjdWXPageActivity.class, ScanWxPageActivity.class};
        int[] titles = {R.id.weex_title, com.eldero.android.product.R.id.title_tv, com.eldero.android.product.R.id.weex_title};
        for (int i = 0; i < screens.length; i++) {
            // Each screen is built and set up fresh, so its title view comes from its own layout.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            Results results = new Results();
            // Each screen gets its own page and collector, so an answer from one cannot satisfy
            // the check for the next.
            new WXSDKInstance(screen).callModuleMethod("navigator", "setNavBarTitle", "{\"title\":\"办事指南\"}", results);
            assertEquals(Boolean.TRUE, results.last().get("result"));
            assertEquals("办事指南", ((TextView) screen.findViewById(titles[i])).getText().toString());
        }
    }
}
