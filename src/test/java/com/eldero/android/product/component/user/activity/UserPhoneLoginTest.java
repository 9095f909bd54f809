/*
 * Exercises the account screens against a local portal server: phone login, phone and email
 * registration, and password reset. Each test types into a screen's public fields and clicks its
 * buttons, then reads the saved current user through UserModel or checks the latest toast. setUp
 * starts the server, points the ServerAddress property and AppConfig.gatewayUrl at it, and
 * initialises the database that UserModel reads. Steps that go over the network are waited on with
 * the shared await helper. Input checks that are only local just idle the main looper.
 */
package com.eldero.android.product.component.user.activity;

import static com.eldero.android.product.component.message.MessageActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.eldero.android.product.utils.DbUtils;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class UserPhoneLoginTest {
    /**
     * A new server for each test, started in setUp and stopped in tearDown. The reset test reads
     * the code the server last sent from this instance.
     */
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start(0);
        // The property is cleared again in tearDown so the next test does not inherit this
        // server's address.
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        AppConfig.gatewayUrl = ServerAddress.gatewayUrl();
        // The database is initialised before any screen is built, because every test that logs in
        // reads the saved user back through UserModel.
        DbUtils.getInstance().initDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    /** 密码错误被拒绝、不保存用户；密码正确则保存用户并关闭登录页 */
    @Test
    public void wrongPasswordRefusedRightOneSavesUser() throws Exception {
        UserPhoneLogin activity = Robolectric.buildActivity(UserPhoneLogin.class).setup().get();
        activity.accountEdit.setText("13800000000");
        activity.passwordEdit.setText("wrong");
        activity.loginBtn.performClick();
        // The refusal arrives asynchronously, so the test waits for any toast to appear before
        // checking its text and that no current user was stored.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(new UserModel().getCurrentUser());

        // Second attempt on the same screen. This time the login must succeed and finish the
        // activity, and the stored login id is the typed number with a u in front.
        activity.passwordEdit.setText("abc123");
        activity.loginBtn.performClick();
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("u13800000000", new UserModel().getCurrentUser().getLoginid());
    }

    /** 经应用注册的手机号账号随后能登录 */
    @Test
    public void registeredPhoneAccountLogsIn() throws Exception {
        // Registration step two receives the phone number through the phoneStr extra, the same key
        // the screen reads it from.
        UserPhoneRegisterTwo register = Robolectric.buildActivity(UserPhoneRegisterTwo.class,
                new Intent().putExtra("phoneStr", "13900001111")).setup().get();
        register.passwordEdit.setText("abc123");
        register.confirmEdit.setText("abc123");
        register.submitBtn.performClick();
        await(register::isFinishing);
        assertTrue(register.isFinishing());

        // A fresh login screen using the new number and password shows that the account now exists
        // on the server.
        UserPhoneLogin activity = Robolectric.buildActivity(UserPhoneLogin.class).setup().get();
        activity.accountEdit.setText("13900001111");
        activity.passwordEdit.setText("abc123");
        activity.loginBtn.performClick();
        await(activity::isFinishing);
        assertEquals("u13900001111", new UserModel().getCurrentUser().getLoginid());
    }

    /** 邮箱注册带上昵称（含空格的昵称被拒）：登录后用户名为昵称，并有服务端给的用户 id */
    @Test
    public void registeredEmailAccountKeepsItsNickname() throws Exception {
        UserCommonRegister register = Robolectric.buildActivity(UserCommonRegister.class).setup().get();
        register.emailEdit.setText("wang@example.com");
        register.nicknameEdit.setText("小 王");
        register.passwordEdit.setText("abc123");
        register.confirmEdit.setText("abc123");
        register.submitBtn.performClick();
        // The nickname check is local: after idling the main looper, the nickname error is already
        // the latest toast, with no network wait.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_common_register_nickname_error), ShadowToast.getTextOfLatestToast());
        // Retrying on the same screen with the space removed lets the registration finish.
        register.nicknameEdit.setText("小王");
        register.submitBtn.performClick();
        await(register::isFinishing);

        UserCommonLogin login = Robolectric.buildActivity(UserCommonLogin.class).setup().get();
        login.accountEdit.setText("wang@example.com");
        login.passwordEdit.setText("abc123");
        login.loginBtn.performClick();
        await(login::isFinishing);
        assertEquals("小王", new UserModel().getCurrentUser().getName());
        // Only non-emptiness is checked, because the id's value is chosen by the server.
        assertFalse(new UserModel().getCurrentUser().getUserid().isEmpty());
    }

    /** 找回密码：带上发到邮箱的验证码才改得了密码，改后用新密码登录 */
    @Test
    public void passwordResetWithTheSentCodeLetsTheNewPasswordIn() throws Exception {
        UserCommonUpdatePass reset = Robolectric.buildActivity(UserCommonUpdatePass.class,
                new Intent().putExtra("loginEmail", "demo@example.com")).setup().get();
        reset.sendCodeBtn.performClick();
        // Sending the code is asynchronous. The test polls the server's lastPhoneCode until it is
        // non-empty and then types exactly that code, so no fixed code is assumed.
        await(() -> !server.lastPhoneCode().isEmpty());
        reset.codeEdit.setText(server.lastPhoneCode());
        reset.passwordEdit.setText("xyz789");
        reset.passwordConfirmEdit.setText("xyz789");
        reset.submitBtn.performClick();
        await(reset::isFinishing);
        assertTrue(reset.isFinishing());

        // Logging in with the email and the new password proves the reset took effect on the
        // server. The login id it yields is asserted as udemo.
        UserCommonLogin login = Robolectric.buildActivity(UserCommonLogin.class).setup().get();
        login.accountEdit.setText("demo@example.com");
        login.passwordEdit.setText("xyz789");
        login.loginBtn.performClick();
        await(login::isFinishing);
        assertEquals("udemo", new UserModel().getCurrentUser().getLoginid());
    }

    /** 手机号为空时找回密码提示手机号错误 */
    @Test
    public void emptyPhoneIsRefused() {
        UserPhoneLogin activity = Robolectric.buildActivity(UserPhoneLogin.class).setup().get();
        // The account field is left empty, so pressing the reset button must show the phone error
        // toast.
        activity.updatePassBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_phone_error), ShadowToast.getTextOfLatestToast());
    }

    /** 两次输入的密码不一致时不注册 */
    @Test
    public void mismatchedPasswordsAreRefused() {
        // Built without the phoneStr extra. The password checks in this test and the next refuse
        // the input before any phone number is used.
        UserPhoneRegisterTwo activity = Robolectric.buildActivity(UserPhoneRegisterTwo.class).setup().get();
        activity.passwordEdit.setText("abc123");
        activity.confirmEdit.setText("abc124");
        activity.submitBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_confirm_password_fail), ShadowToast.getTextOfLatestToast());
    }

    /** 两次输入一致但密码不足 6 位时不注册，提示长度错误 */
    @Test
    public void shortPasswordIsRefused() {
        UserPhoneRegisterTwo activity = Robolectric.buildActivity(UserPhoneRegisterTwo.class).setup().get();
        // Both fields agree, so the match check passes and only the length rule can refuse the
        // input. The screen must therefore stay open.
        activity.passwordEdit.setText("ab1");
        activity.confirmEdit.setText("ab1");
        activity.submitBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_phone_register_password_error_length), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** 选中密码后用汉字替换（输入法上屏也是替换）同样被拒，密码保持原样 */
    @Test
    public void chineseReplacingASelectionIsRefused() {
        UserPhoneRegisterTwo activity = Robolectric.buildActivity(UserPhoneRegisterTwo.class).setup().get();
        activity.passwordEdit.setText("abc");
        // Replacing the whole selected range 0 to 3 goes through the Editable's replace. The
        // watcher must undo the change, leaving abc, and show its input error toast.
        activity.passwordEdit.getText().replace(0, 3, "中");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("abc", activity.passwordEdit.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.textwatcher_input_emjspcchines_error), ShadowToast.getTextOfLatestToast());
    }
}
