package com.elvetia.silent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.elvetia.camera.view.FOSCameraPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FOSSilentCheckerTest {

    @Test
    public void unlicensedEngineFailsSdkCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        Bundle metaData = new Bundle();
        metaData.putString("ELVETIA_APPID", "app-id");
        metaData.putString("ELVETIA_APPKEY", "app-key");
        info.applicationInfo.metaData = metaData;
        Map<String, Object> config = new HashMap<>();
        config.put(FOSSilentKeys.SECRET_KEY, "secret");

        FOSSilentChecker checker = new FOSSilentChecker(app, new FOSCameraPreview(app, null), config);
        FOSSilentError error = (FOSSilentError) checker.prepare();

        assertEquals(FOSSilentError.SDK_CHECK_FAIL, error.getErrorCode());
        assertEquals("SDK校验失败", error.getErrorDescription());
        // the preview opens the camera on a background task: there is none here, and it says so
        for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("无摄像头", ShadowToast.getTextOfLatestToast());
    }
}
