/*
 * Tests the service message list of MessageActivity against a local PortalServer with a saved
 * user. It also provides the shared await helper that the other test classes import statically.
 */
package com.eldero.android.product.component.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.eldero.android.product.R;
import com.eldero.android.product.component.message.fragment.MessageUserFragment;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.utils.LoginUtils;

import java.util.function.BooleanSupplier;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        AppConfig.gatewayUrl = ServerAddress.gatewayUrl();
        DbUtils.getInstance().initDatabase(RuntimeEnvironment.getApplication());
        UserInfoBean user = new UserInfoBean();
        user.setLoginid("u13800000000");
        LoginUtils.saveUserInfo(user);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    /**
     * Checks the condition every 10 milliseconds for up to 10 seconds, idling the main looper each
     * time so that posted callbacks run. It returns without error on timeout, so any failure shows
     * up at whatever the caller checks next.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** 服务提醒列出用户的消息；删除一条后重新加载，列表少一条 */
    @Test
    public void userMessagesListedAndDeleted() throws Exception {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The first attached fragment is taken to be the user message tab.
        MessageUserFragment fragment = (MessageUserFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = fragment.messageRv;
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // Measuring with 0, an unspecified spec, and laying out at 480 by 800 creates the child
        // rows, so the first row's delete button can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(R.id.message_delete_iv).performClick();
        // The count drops only after the list has reloaded from the server.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
