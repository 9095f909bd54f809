/*
 * Tests the DHLocation module on both sides of the location permission. giveFix grants coarse
 * location and plants a network-provider fix on the shadow location manager, so the module can
 * answer with those coordinates without a real provider. The refusal test leaves the permission
 * ungranted and feeds a denial to the RxPermissions fragment the module adds. It then checks the
 * toast and the error answer.
 */
package com.eldero.android.weexlib.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.eldero.android.weexlib.Results;
import com.taobao.weex.WXSDKInstance;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GetLocationModuleTest {

    /** Grants coarse location and gives the network provider a last known fix at 39.13, 117.2. */
    public static void giveFix(Application application) {
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.13);
        fix.setLongitude(117.2);
        // A current timestamp makes the fix as fresh as the test run.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    /** DHLocation hands the page the host's last known fix (the network provider's). */
    @Test
    public void currentLocationIsTheHostsLastFix() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        giveFix(activity.getApplication());
        Results results = new Results();
        new WXSDKInstance(activity).callModuleMethod("DHLocation", "currentLoaction", results);
        // The answer is only read after the main looper is idled, so work the module posts has run
        // by then.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("定位成功！", results.last().get("message"));
        Map<?, ?> address = (Map<?, ?>) results.last().get("data");
        // The coordinates come back as the same doubles giveFix set, 39.13 and 117.2, unchanged.
        assertEquals(39.13, address.get("latitude"));
        assertEquals(117.2, address.get("longitude"));
    }

    @Test
    public void refusedPermissionToastsAndAnswersAnError() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Results results = new Results();
        // distance also needs the location permission. With none granted, it asks for permission
        // first, and the target coordinates are never reached here.
        new WXSDKInstance(activity).callModuleMethod("DHLocation", "distance", "{\"latitude\":39.1,\"longitude\":117.2}", results);
        // The permission request goes through a fragment tagged RxPermissions in the activity's
        // fragment manager. The test finds it there to deliver the user's answer by hand.
        Fragment asker = activity.getFragmentManager().findFragmentByTag("RxPermissions");
        // A denial for coarse location is delivered as though the user refused the system prompt.
        asker.onRequestPermissionsResult(42, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        // Idling lets the denial reach the module, which shows the toast and answers the page with
        // result false.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您已拒绝权限，无法使用定位组件", ShadowToast.getTextOfLatestToast());
        assertEquals(Boolean.FALSE, results.last().get("result"));
    }
}
