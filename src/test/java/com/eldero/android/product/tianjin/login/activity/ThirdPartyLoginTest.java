/*
 * Covers logging in without a password, first through WeChat and then through a fingerprint, on
 * top of the TjLoginActivityTest fixture and its static server. The WeChat test sees the refusal
 * when no client is found, binds a code to the account on the bind screen, then logs in with that
 * code through the login presenter. The fingerprint test logs in, turns the option on in settings
 * through Robolectric's fingerprint shadow, and then drives a failed and a successful check on the
 * fingerprint login screen.
 */
package com.eldero.android.product.tianjin.login.activity;

import static com.eldero.android.product.component.message.MessageActivityTest.await;
import static com.eldero.android.product.tianjin.login.activity.TjLoginActivityTest.login;
import static com.eldero.android.product.tianjin.login.activity.TjLoginActivityTest.open;
import static com.eldero.android.product.tianjin.login.activity.TjLoginActivityTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.fingerprint.FingerprintManager;

import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.tianjin.user.activity.FingerSettingActivity;
import com.eldero.android.product.utils.DbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import app.ui.dialog.ConfirmDialog;
import app.util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    private final TjLoginActivityTest loginFixture = new TjLoginActivityTest();

    @Before
    public void setUp() throws Exception {
        loginFixture.setUp();
    }

    @After
    public void tearDown() {
        loginFixture.tearDown();
    }

    /**
     * 微信：没有（验证签名的）微信客户端时登录页拒绝；已有账号绑定页用账号、密码、验证码绑定微信号，
     * 之后该微信号即可登录
     */
    @Test
    public void wechatBind() throws Exception {
        TjLoginActivity activity = open();
        ShadowToast.reset();
        // No WeChat app is installed in the Robolectric environment, so the login page only shows
        // the toast.
        activity.startWechatLogin();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        WechatBindActivity.start(activity, "wx-code-1");
        // Robolectric records the started activity instead of launching it, so its intent is taken
        // and the bind screen is built from it.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        WechatBindActivity bind = Robolectric.buildActivity(WechatBindActivity.class, intent).setup().get();
        // The captcha is read from the server only after the bind screen's captcha image has
        // loaded.
        await(() -> bind.img_load_code.getDrawable() instanceof BitmapDrawable);
        bind.username_et.setText("zhangsan");
        bind.psd_et.setText("Zs@123456");
        bind.user_code.setText(server.lastCaptcha());
        bind.submit_tv.performClick();
        await(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());

        // Called on the presenter directly with the bound code, skipping the WeChat client.
        activity.presenter.loginWithThirdParty("wx-code-1", "wechat");
        await(activity::isFinishing);
        assertEquals("u1001", new UserModel().getCurrentUser().getUserid());
    }

    /** 指纹：设置中开启（验证指纹后绑定），指纹验证失败时询问改用密码，验证通过即登录 */
    @Test
    public void fingerprintLogin() throws Exception {
        TjLoginActivity activity = open();
        login(activity, "zhangsan", "Zs@123456", server.lastCaptcha());
        await(activity::isFinishing);
        // The shadow lets the test report hardware present and one enrolled finger, and decide
        // each authentication outcome.
        ShadowFingerprintManager fingerprint = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);

        FingerSettingActivity setting = Robolectric.buildActivity(FingerSettingActivity.class).setup().get();
        setting.finger_switch.performClick();
        // The switch click starts an authentication; succeeding it completes the binding that sets
        // isOpenFingerprint.
        fingerprint.authenticationSucceeds();
        await(() -> PreferenceUtils.getInstance().getBoolean("isOpenFingerprint", false));
        assertTrue(PreferenceUtils.getInstance().getBoolean("isOpenFingerprint", false));

        // Clearing the cached users means the final user check can't be satisfied by the entry
        // left from the password login.
        DbUtils.getInstance().getUserCache().deleteAll();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FingerLoginActivity.class).putExtra("USERID", "u1001");
        FingerLoginActivity finger = Robolectric.buildActivity(FingerLoginActivity.class, intent).setup().get();
        ShadowDialog.reset();
        fingerprint.authenticationFails();
        // A failed check only asks whether to use the password instead, leaving the screen open.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertFalse(finger.isFinishing());

        // Tapping the icon starts a new authentication, which then succeeds.
        finger.fingerPrint_iv.performClick();
        fingerprint.authenticationSucceeds();
        await(finger::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(finger).getResultCode());
        assertEquals("u1001", new UserModel().getCurrentUser().getUserid());
    }
}
