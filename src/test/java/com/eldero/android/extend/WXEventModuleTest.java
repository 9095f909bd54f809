/*
 * Calls the Weex "event" module's openURL through a WXSDKInstance and reads the intents the host
 * activity started. An https URL must launch WXPageActivity with that URL as its mUri. A tel: URL
 * must become an ACTION_VIEW intent, and an empty string must start nothing.
 */
package com.eldero.android.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.eldero.android.weexlib.intent.WXPageActivity;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEventModuleTest {

    /** Web URLs open in a Weex page on that bundle, other schemes go to the system, an empty URL is ignored. */
    @Test
    public void openUrlRoutesBySchemeAndIgnoresEmpty() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WXSDKInstance page = new WXSDKInstance(activity);
        page.callModuleMethod("event", "openURL", "https://portal.example/index.js");
        // getNextStartedActivity removes the intent it returns, so each later call sees only what
        // the next openURL started.
        Intent weex = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXPageActivity.class.getName(), weex.getComponent().getClassName());
        // The started intent is run through a real WXPageActivity to check that the page keeps the
        // URL it was sent.
        assertEquals(Uri.parse("https://portal.example/index.js"), Robolectric.buildActivity(WXPageActivity.class, weex).setup().get().mUri);

        page.callModuleMethod("event", "openURL", "tel:10086");
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        page.callModuleMethod("event", "openURL", "");
        // Null means nothing was started after the tel: intent was taken.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
