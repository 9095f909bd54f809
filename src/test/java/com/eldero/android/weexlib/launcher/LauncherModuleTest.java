/*
 * Registers a fake activity that handles browsable views of one URL scheme, then drives the
 * DHLauncher module. checkInstalledApps filters a JSON array of URLs down to those some installed
 * activity can open. launchApp starts the matching app, or answers that it is not installed.
 */
package com.eldero.android.weexlib.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.eldero.android.weexlib.Results;
import com.taobao.weex.WXSDKInstance;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherModuleTest {

    /** Only URLs an installed app handles count as installed; launching one opens it, another is refused. */
    @Test
    public void installedAppsAreListedAndLaunched() throws Exception {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.tencent.mm";
        app.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        // The resolve info is keyed on an ACTION_VIEW intent with CATEGORY_BROWSABLE and this URI.
        // The test relies on the module querying with the same action, category and data for the
        // match to be found.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://")).addCategory(Intent.CATEGORY_BROWSABLE), app);
        WXSDKInstance page = new WXSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
        Results results = new Results();

        page.callModuleMethod("DHLauncher", "checkInstalledApps", "[\"weixin://\",\"alipays://\"]", results);
        // Of the two URLs only the registered one survives, because the second has no handler.
        assertEquals(Collections.singletonList("weixin://"), results.last().get("data"));
        page.callModuleMethod("DHLauncher", "launchApp", "weixin://", results);
        assertEquals("已安装", results.last().get("message"));
        // The test reads the application's shadow, not the activity's, to find the started intent,
        // so the launch is expected to go through the application context.
        assertEquals(Uri.parse("weixin://"), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
        // An empty URL resolves to no handler and gets the not-installed message.
        page.callModuleMethod("DHLauncher", "launchApp", "", results);
        assertEquals("未安装", results.last().get("message"));
    }
}
