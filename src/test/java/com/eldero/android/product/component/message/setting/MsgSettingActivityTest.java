/*
 * Opens message settings from the top-right action on MessageActivity and waits for the first
 * setting to load as unsubscribed. It then clicks that setting and waits for it to read back as
 * subscribed. state() reads the first item's subscription state, or null while the adapter is
 * still empty, so the await conditions stay false until data arrives.
 */
package com.eldero.android.product.component.message.setting;

import static com.eldero.android.product.component.message.MessageActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.utils.LoginUtils;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class MsgSettingActivityTest {
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        AppConfig.gatewayUrl = ServerAddress.gatewayUrl();
        DbUtils.getInstance().initDatabase(RuntimeEnvironment.getApplication());
        UserInfoBean user = new UserInfoBean();
        user.setLoginid("u13800000000");
        user.setPhone("13800000000");
        LoginUtils.saveUserInfo(user);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    private static String state(MsgSettingsAdapter adapter) {
        return adapter.getItemCount() == 0 ? null : adapter.getItem(0).getSubscriptionState();
    }

    /** 消息页右上角进入消息设置；点一项订阅后重新读取，状态变为已订阅 */
    @Test
    public void settingToggledAndReadBack() throws Exception {
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        messages.rightTv.performClick();
        // The settings screen is built from the intent that MessageActivity started, so it gets
        // whatever extras that click put in.
        MsgSettingActivity activity = Robolectric.buildActivity(MsgSettingActivity.class, shadowOf(messages).getNextStartedActivity()).setup().get();
        MsgSettingsAdapter adapter = (MsgSettingsAdapter) activity.msgSettingRv.getAdapter();
        await(() -> "0".equals(state(adapter)));
        assertEquals("0", state(adapter));
        // Measuring and laying out the list creates its rows, so the first row exists to be
        // clicked.
        activity.msgSettingRv.measure(0, 0);
        activity.msgSettingRv.layout(0, 0, 480, 800);
        activity.msgSettingRv.getChildAt(0).performClick();
        // The adapter captured above must itself report "1", so the test relies on the screen
        // keeping that same adapter instance.
        await(() -> "1".equals(state(adapter)));
        assertEquals("1", state(adapter));
    }
}
