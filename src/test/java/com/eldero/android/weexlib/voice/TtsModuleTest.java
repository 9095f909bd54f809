package com.eldero.android.weexlib.voice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.eldero.android.weexlib.Results;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TtsModuleTest {

    @Test
    public void speakTextAnswersWhenPlaybackCompletes() throws Exception {
        Results results = new Results();
        new WXSDKInstance(Robolectric.buildActivity(Activity.class).setup().get()).callModuleMethod("DHAccessibility", "speakText", "办事指南", results);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("播放完成", results.last().get("message"));
        assertEquals("播放完成", ShadowToast.getTextOfLatestToast());
    }
}
