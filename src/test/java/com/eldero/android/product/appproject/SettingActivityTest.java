/*
 * Exercises SettingActivity against a new local PortalServer for each test, whose URL is set as
 * the ServerAddress property and copied into AppConfig.gatewayUrl. One test picks a font size from
 * the list dialog and clears a seeded image cache. It uses MessageActivityTest.await for the cache
 * size, which is shown after setup. The other test follows the about row into AboutUsActivity.
 */
package com.eldero.android.product.appproject;

import static com.eldero.android.product.component.message.MessageActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.eldero.android.product.R;

import java.io.File;
import java.io.FileOutputStream;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import app.util.PreferenceUtils;
import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        // gatewayUrl is derived from the property, so the property must be set first.
        AppConfig.gatewayUrl = ServerAddress.gatewayUrl();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    /** 选字号后显示并保存；图片缓存有内容时显示大小，确认清空后大小为空 */
    @Test
    public void fontSizeChosenAndCacheCleared() throws Exception {
        // Seeds a 2048-byte file in the image disk cache directory under the app cache dir, so the
        // shown cache size is not empty.
        File glideCache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        glideCache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(glideCache, "img.0"))) {
            out.write(new byte[2048]);
        }
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        await(() -> activity.cacheSizeTv.getText().length() > 0);
        assertEquals("标准", activity.zhong.getText().toString());

        activity.fontsizeL1.performClick();
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_rv);
        // The dialog's RecyclerView is measured and laid out by hand at 480×2000, so its rows
        // exist as children before getChildAt(3).
        options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 480, 2000);
        options.getChildAt(3).performClick();
        assertEquals("大号", activity.zhong.getText().toString());
        // The chosen position 3 is stored as font_pos; the 1 passed here is only the fallback for
        // a missing key.
        assertEquals(3, PreferenceUtils.getInstance().getInt("font_pos", 1));

        activity.clearCacheL1.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        View positive = confirm.findViewById(R.id.dialog_positive_btn);
        (((Button) positive).getText().toString().equals("清空") ? positive : confirm.findViewById(R.id.dialog_negative_btn)).performClick();
        // Clearing is awaited like the size load, and it also removes the seeded file.
        await(() -> activity.cacheSizeTv.getText().length() == 0);
        assertEquals("", activity.cacheSizeTv.getText().toString());
        assertFalse(new File(glideCache, "img.0").exists());
    }

    /** 设置页的「关于我们」打开关于页，显示版本 */
    @Test
    public void aboutOpensAboutUs() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.ahoutusL1.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());
        // The recorded intent is replayed into a new activity, because Robolectric records started
        // activities without launching them.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        TextView version = about.findViewById(R.id.aboutvison);
        assertTrue(version.getText().toString().startsWith("版本"));
    }
}
