package com.eldero.android.weexlib.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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
        assertTrue(intent.getDataString().contains("\"WeexIsDark\":\"true\""));
        assertEquals(Boolean.TRUE, results.last().get("result"));

        page.callModuleMethod("navigator", "push", "{\"url\":\"\"}", results);
        assertEquals("Open page failed.", results.last().get("message"));
    }
}
