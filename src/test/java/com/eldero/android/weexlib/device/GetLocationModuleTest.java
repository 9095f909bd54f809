package com.eldero.android.weexlib.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.eldero.android.weexlib.Results;
import com.taobao.weex.WXSDKInstance;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GetLocationModuleTest {

    @Test
    public void refusedPermissionOnlyToasts() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Results results = new Results();
        new WXSDKInstance(activity).callModuleMethod("DHLocation", "distance", "{\"latitude\":39.1,\"longitude\":117.2}", results);
        Fragment asker = activity.getFragmentManager().findFragmentByTag("RxPermissions");
        asker.onRequestPermissionsResult(42, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您已拒绝权限，无法使用定位组件", ShadowToast.getTextOfLatestToast());
        assertTrue(results.maps.isEmpty());
    }
}
