/*
 * Looks up whatever component class is registered under the name video and builds it reflectively
 * with the three-argument Weex component constructor. It then checks that the autoPlay property
 * alone moves its player from the normal to the preparing state.
 */
package com.eldero.android.weexlib.component;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cn.jzvd.JZVideoPlayer;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXVContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoComponentTest {

    /** The component the app's start registers as "video" starts its player when autoPlay is set. */
    @Test
    public void registeredVideoAutoPlays() throws Exception {
        Class<?> video = (Class<?>) WXSDKEngine.getComponent("video");
        // The parent container is passed as null, so the component must be buildable without a
        // parent.
        WXJZVideo component = (WXJZVideo) video.getConstructor(WXSDKInstance.class, WXVContainer.class, BasicComponentData.class)
                .newInstance(new WXSDKInstance(Robolectric.buildActivity(Activity.class).setup().get()), null, new BasicComponentData("1", "video"));
        WXJZVideoStandard player = (WXJZVideoStandard) component.createView();
        component.setProperty("src", "http://video.example/a.mp4");
        // A Boolean false keeps the player in its normal state, while the string true then starts
        // it. This shows autoPlay accepts a string as well as a Boolean.
        component.setProperty("autoPlay", false);
        assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
        component.setProperty("autoPlay", "true");
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
    }
}
