package com.elvetia.silent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.elvetia.camera.view.FOSCameraPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FOSSilentCheckerTest {

    @Test
    public void unlicensedEngineFailsSdkCheck() {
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
    }
}
