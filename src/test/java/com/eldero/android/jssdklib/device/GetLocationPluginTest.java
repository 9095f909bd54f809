package com.eldero.android.jssdklib.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.eldero.android.jssdklib.PluginPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GetLocationPluginTest {

    @Test
    public void withLocationServiceOffAsksToOpenTheSettings() {
        PluginPage page = new PluginPage("https://portal.example/a.html");
        page.exec("GetLocation", "getLocation", "GetLocation0", "[]");
        assertEquals("定位服务未开启，请到设置中打开",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
