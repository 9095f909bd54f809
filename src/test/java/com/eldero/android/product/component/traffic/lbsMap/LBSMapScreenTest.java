/*
 * Checks that map-type info items (type 7) open the right location screen, with coordinates in the
 * right order. poilocation holds longitude then latitude. poitype 1 opens the map page, whose web
 * view loads a Baidu directions URL with latitude first. poitype 3 opens the street view page,
 * whose fragment exposes latitude and longitude fields. Both paths go through ListIntentMethod and
 * replay the recorded Intent.
 */
package com.eldero.android.product.component.traffic.lbsMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.traffic.lbsStreet.LBSStreetActivity;
import com.eldero.android.product.component.traffic.lbsStreet.LBSStreetFragment;
import com.eldero.android.weexlib.device.GetLocationModuleTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 地图类资讯（类型 7，poilocation 为"经度,纬度"）：地图页打开，路线 URL 以纬度在前的终点载入 */
@RunWith(RobolectricTestRunner.class)
public class LBSMapScreenTest {

    @Test
    public void mapItemOpensTheRouteToItsLocation() {
        // Gives the app a location fix first, and the route URL uses it as its origin.
        GetLocationModuleTest.giveFix(RuntimeEnvironment.getApplication());
        InfoBean bean = new InfoBean();
        bean.setInfoType("7");
        bean.setPoitype("1");
        bean.setPoiLocation("117.2,39.1");
        bean.setAddress("市民服务中心");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ListIntentMethod.startInfoActivity(from, bean, "");
        Intent intent = shadowOf(from).getNextStartedActivity();
        // ListIntentMethod has to pick LBSMapActivity for poitype 1 before the page itself is
        // checked.
        assertEquals(LBSMapActivity.class.getName(), intent.getComponent().getClassName());

        LBSMapActivity map = Robolectric.buildActivity(LBSMapActivity.class, intent).setup().get();
        // Idling lets any load the page posted reach the web view before its last URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = map.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://api.map.baidu.com/direction?origin=latlng:"));
        // the fix 39.13,117.2 in Baidu's coordinates
        assertTrue(url, url.contains("origin=latlng:39.135827") && url.contains(",117.206568"));
        // The destination reverses poilocation's order: 117.2,39.1 becomes latlng:39.1,117.2, and
        // the address is URI-encoded as the name.
        assertTrue(url, url.contains("&destination=latlng:39.1,117.2|name:" + Uri.encode("市民服务中心") + "&mode=driving"));
    }

    /** 全景（poitype 3）：街景页在同一位置打开，纬度是纬度、经度是经度 */
    @Test
    public void panoramaItemOpensTheStreetViewAtItsLocation() {
        InfoBean bean = new InfoBean();
        bean.setInfoType("7");
        bean.setPoitype("3");
        bean.setPoiLocation("117.2,39.1");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ListIntentMethod.startInfoActivity(from, bean, "");
        Intent intent = shadowOf(from).getNextStartedActivity();
        LBSStreetActivity street = Robolectric.buildActivity(LBSStreetActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The street view fragment is looked up in the activity's wrap_fl container.
        LBSStreetFragment view = (LBSStreetFragment) street.getSupportFragmentManager().findFragmentById(R.id.wrap_fl);
        // A tolerance of 0.1 is enough because the test only needs to tell whether the two values
        // were swapped, and 39.1 and 117.2 are far apart.
        assertEquals(39.1, view.latitude, 0.1);
        assertEquals(117.2, view.longitude, 0.1);
    }
}
