/*
 * Checks two screens for a user who is already logged in: PC login by QR confirmation and account
 * deactivation. It borrows TjLoginActivityTest as a fixture, so each test runs against that
 * class's static PortalServer, and setUp logs in as zhangsan and waits for the login page to
 * finish before the test body runs.
 */
package com.eldero.android.product.tianjin.login.activity;

import static com.eldero.android.product.component.message.MessageActivityTest.await;
import static com.eldero.android.product.tianjin.login.activity.TjLoginActivityTest.login;
import static com.eldero.android.product.tianjin.login.activity.TjLoginActivityTest.open;
import static com.eldero.android.product.tianjin.login.activity.TjLoginActivityTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eldero.android.product.tianjin.user.activity.TjLogoutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Used only for its setUp and tearDown; the helpers and the server are static members of that
     * class.
     */
    private final TjLoginActivityTest loginFixture = new TjLoginActivityTest();

    @Before
    public void setUp() throws Exception {
        loginFixture.setUp();
        TjLoginActivity activity = open();
        login(activity, "zhangsan", "Zs@123456", server.lastCaptcha());
        await(activity::isFinishing);
    }

    @After
    public void tearDown() {
        loginFixture.tearDown();
    }

    /**
     * The creation time goes in as a decimal string of epoch milliseconds; the other extras are
     * fixed.
     */
    private static TjQRLoginActivity qr(long created) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TjQRLoginActivity.class)
                .putExtra("codeCreateDate", Long.toString(created)).putExtra("pcUserId", "pc-1")
                .putExtra("phoneUserId", "u1001").putExtra("socialCreditCode", "");
        return Robolectric.buildActivity(TjQRLoginActivity.class, intent).setup().get();
    }

    /** 电脑端扫码登录：已登录用户确认后关闭；过期的二维码被拒绝并提示 */
    @Test
    public void qrLoginConfirmation() throws Exception {
        TjQRLoginActivity fresh = qr(System.currentTimeMillis());
        fresh.pc_login_btn.performClick();
        await(fresh::isFinishing);
        assertTrue(fresh.isFinishing());

        // Cleared so the await below waits for the toast from this click and not an earlier one.
        ShadowToast.reset();
        // 600_000 ms puts the code ten minutes in the past, and the screen must refuse it.
        TjQRLoginActivity old = qr(System.currentTimeMillis() - 600_000);
        old.pc_login_btn.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("二维码已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(old.isFinishing());
    }

    /** 注销账号：错误密码被拒绝；正确密码注销成功，之后该账号不能再登录 */
    @Test
    public void deactivation() throws Exception {
        TjLogoutActivity logout = Robolectric.buildActivity(TjLogoutActivity.class).setup().get();
        ShadowToast.reset();
        logout.psd_et.setText("wrong");
        logout.submit_tv.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        logout.psd_et.setText("Zs@123456");
        logout.submit_tv.performClick();
        await(logout::isFinishing);
        assertTrue(logout.isFinishing());

        // The same server runs for the whole test, so it still knows the account is deactivated
        // when login is tried again.
        TjLoginActivity again = open();
        login(again, "zhangsan", "Zs@123456", server.lastCaptcha());
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
    }
}
