/*
 * Checks that startVoice answers at once with a success callback when external storage reports as
 * mounted and RECORD_AUDIO is granted. Both are set on the Robolectric environment before the
 * PluginPage is built.
 */
package com.eldero.android.jssdklib.voice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import com.eldero.android.jssdklib.PluginPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoicePluginTest {

    @Test
    public void startVoiceWithPermissionStartsRecording() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PluginPage page = new PluginPage("https://portal.example/a.html");
        // exec returns the evaluated callback script, so no looper idling is needed before
        // comparing it.
        assertEquals("cordova.callbackFromNative(\"Voice0\",true,1,[\"开始录音\"],false);",
                page.exec("Voice", "startVoice", "Voice0", "[]"));
    }
}
