/*
 * Tests the password login page and supplies the fixture the other login tests reuse. setUp starts
 * a PortalServer, points the gateway address and the app's RSA keys at it, opens the database and
 * logs out; the server sits in a public static field so other classes can read its captcha. open
 * waits until the captcha is ready and login fills in the form and clicks, so callers then wait on
 * a toast or on the page finishing.
 */
package com.eldero.android.product.tianjin.login.activity;

import static com.eldero.android.product.component.message.MessageActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.eldero.android.jssdklib.PluginPage;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class TjLoginActivityTest {
    public static PortalServer server;

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        AppConfig.gatewayUrl = ServerAddress.gatewayUrl();
        // The app's public key and the gateway's private key both come from this server, so the
        // two sides use one key pair.
        BaseConfig.RSA_PUBLIC = server.rsaPublicKey();
        AppConfig.privateKey = server.rsaPrivateKey();
        DbUtils.getInstance().initDatabase(RuntimeEnvironment.getApplication());
        // Each test starts with no current user.
        new UserModel().logout();
    }

    @After
    public void tearDown() {
        server.stop();
        // The property is global to the JVM, so it is cleared for later test classes.
        System.clearProperty(ServerAddress.PROPERTY);
    }

    public static TjLoginActivity open() throws InterruptedException {
        TjLoginActivity activity = Robolectric.buildActivity(TjLoginActivity.class).setup().get();
        // lastCaptcha is empty until the server has handed out a captcha.
        await(() -> !server.lastCaptcha().isEmpty());
        // 验证码图（80×30）显示后才有验证码 uuid
        await(() -> activity.img_load_code.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) activity.img_load_code.getDrawable()).getBitmap().getWidth() == 80);
        return activity;
    }

    public static void login(TjLoginActivity activity, String name, String password, String code) throws InterruptedException {
        // Clearing toasts first lets callers wait for the toast of this attempt alone.
        ShadowToast.reset();
        activity.user_name.setText(name);
        activity.user_password.setText(password);
        activity.user_code.setText(code);
        activity.user_to_login.performClick();
    }

    /** 用户名、密码、验证码正确：登录成功，保存用户并关闭登录页；网页的登录插件读到该用户、为其取到票据，其注销使之退出 */
    @Test
    public void rightPasswordLogsInAndSavesTheUser() throws Exception {
        TjLoginActivity activity = open();
        login(activity, "zhangsan", "Zs@123456", server.lastCaptcha());
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("u1001", new UserModel().getCurrentUser().getUserid());

        PluginPage page = new PluginPage("https://portal.example/a.html");
        assertTrue(page.exec("Login", "getUserInfo", "Login0", "[]").contains("已登录"));
        // send is asynchronous: the reply arrives as JavaScript evaluated in the page's web view,
        // so the test waits until that script mentions the LoginTicket callback id and then checks
        // it carries a ticket.
        page.send("Login", "getTicket", "LoginTicket", "[]");
        await(() -> String.valueOf(page.web.getLastEvaluatedJavascript()).contains("LoginTicket"));
        assertTrue(page.web.getLastEvaluatedJavascript().contains("tk-"));
        assertTrue(page.exec("Login", "logout", "Login1", "[]").contains("注销成功"));
        assertTrue(page.exec("Login", "getUserInfo", "Login2", "[]").contains("未登录"));
    }

    /** 用手机号（而非登录名）登录同样成功 */
    @Test
    public void phoneNumberLogsIn() throws Exception {
        TjLoginActivity activity = open();
        login(activity, "13800001234", "Zs@123456", server.lastCaptcha());
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("u1001", new UserModel().getCurrentUser().getUserid());
    }

    /** 密码错误、验证码错误都被拒绝并提示；不保存用户 */
    @Test
    public void wrongPasswordOrCaptchaIsRefusedAndShown() throws Exception {
        TjLoginActivity activity = open();
        login(activity, "zhangsan", "wrong", server.lastCaptcha());
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());

        // Waits for a captcha to be available again before the second attempt.
        await(() -> !server.lastCaptcha().isEmpty());
        // The code is picked to differ from the real captcha: "1111" when the captcha is "0000",
        // otherwise "0000".
        login(activity, "zhangsan", "Zs@123456", "0000".equals(server.lastCaptcha()) ? "1111" : "0000");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(new UserModel().getCurrentUser());
    }

    /** 空的账户名先被本地拒绝，不发请求 */
    @Test
    public void emptyNameIsRefused() throws Exception {
        TjLoginActivity activity = open();
        login(activity, "", "Zs@123456", "1234");
        // The empty-name check is local, so idling the main looper once is enough and no wait on
        // the server is needed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入账户名", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity);
    }
}
