/*
 * Checks that the DHCommunication module's call method, given a phone number padded with spaces,
 * starts a dial screen for the trimmed number.
 */
package com.eldero.android.weexlib.communication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommunicationModuleTest {

    @Test
    public void callDialsTheTrimmedNumber() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new WXSDKInstance(activity).callModuleMethod("DHCommunication", "call", "{\"phone\":\" 10086 \"}");

        // The activity's shadow records the started intent instead of launching it, so the test
        // can read its action and data. The spaces around the number are gone in the tel: URI.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:10086", intent.getDataString());
    }
}
