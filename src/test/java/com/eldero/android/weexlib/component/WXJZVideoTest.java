/*
 * Exercises WXJZVideo directly. createView yields a WXJZVideoStandard that fills its parent's
 * width, and setProperty feeds the known keys into that player. setProperty answers true for src,
 * playStatus and autoPlay even when it ignores the value, and false for a key it does not take,
 * such as width.
 */
package com.eldero.android.weexlib.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import cn.jzvd.JZVideoPlayer;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXJZVideoTest {

    @Test
    public void knownPropertiesAreTakenAndPlayStatusDrivesThePlayer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WXJZVideo video = new WXJZVideo(new WXSDKInstance(activity), null, new BasicComponentData("1", "video"));
        WXJZVideoStandard player = (WXJZVideoStandard) video.createView();
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, player.getLayoutParams().width);

        // The URL lands in the player's first data source, held as a map whose values include it.
        assertTrue(video.setProperty("src", "http://video.example/a.mp4"));
        assertTrue(((Map<?, ?>) player.dataSourceObjects[0]).containsValue("http://video.example/a.mp4"));
        // The string pause switches the player straight to its pause state.
        assertTrue(video.setProperty("playStatus", "pause"));
        assertEquals(JZVideoPlayer.CURRENT_STATE_PAUSE, player.currentState);
        // Unknown play status and unconvertible values are dropped, but the key still counts as handled.
        assertTrue(video.setProperty("playStatus", "stop"));
        assertEquals(JZVideoPlayer.CURRENT_STATE_PAUSE, player.currentState);
        assertTrue(video.setProperty("autoPlay", null));
        // width returns false, the answer for a key this component does not take.
        assertFalse(video.setProperty("width", 100));
    }
}
