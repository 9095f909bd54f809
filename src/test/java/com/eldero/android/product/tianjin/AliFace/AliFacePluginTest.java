/*
 * Sends faceIdentification to the AliFace plugin from a PluginPage and reads the JavaScript the
 * page evaluated last. The reply is the first object of the bracketed array inside that script.
 * The first test saves a user directly through LoginUtils and points ServerAddress at a local
 * portal server. The second test signs in through the login page by reusing TjLoginActivityTest's
 * fixture and its captcha. Both expect resultStatus 6001, and both log out at the end so the
 * signed-in user does not carry over into other tests.
 */
package com.eldero.android.product.tianjin.AliFace;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldero.android.jssdklib.PluginPage;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.tianjin.login.activity.TjLoginActivity;
import com.eldero.android.product.tianjin.login.activity.TjLoginActivityTest;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.utils.LoginUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.gateway.ServerAddress;
import portal.server.PortalServer;

/** "AliFace" as the page calls it: the signed-in user's verification URL is fetched, then the Alipay face service answers. */
@RunWith(RobolectricTestRunner.class)
public class AliFacePluginTest {

    @Test
    public void signedInUserGetsTheFaceServiceAnswer() throws Exception {
        // The database must exist before logout and saveUserInfo use it. Logging out first removes
        // any user an earlier test left behind.
        DbUtils.getInstance().initDatabase(RuntimeEnvironment.getApplication());
        new UserModel().logout();
        UserInfoBean user = new UserInfoBean();
        user.setLoginid("zhangsan");
        user.setUsertype("1");
        user.setName("张三");
        user.setCardno("11010519491231002X");
        LoginUtils.saveUserInfo(user);
        PortalServer server = PortalServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        try {
            PluginPage page = new PluginPage("https://portal.example/p.html");
            page.send("AliFace", "faceIdentification", "F1", "[]");
            // Waits up to ten seconds for any evaluated script, idling the main looper so the
            // plugin's posted callback can run.
            long end = System.currentTimeMillis() + 10000;
            while (page.web.getLastEvaluatedJavascript() == null && System.currentTimeMillis() < end) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            String script = page.web.getLastEvaluatedJavascript();
            // Cuts from the first '[' to the last ']', so any call wrapping the array is dropped.
            // For example, cb([{"a":1}]) yields [{"a":1}], and getJSONObject(0) reads its first
            // element.
            JSONObject reply = new JSONArray(script.substring(script.indexOf('['), script.lastIndexOf(']') + 1)).getJSONObject(0);
            // the Alipay service is not rebuilt: its stand-in ends every verification as cancelled
            assertEquals("6001", reply.getString("resultStatus"));
            assertEquals("用户取消，主动退出", reply.getString("msg"));
        } finally {
            // Undoes every global change the test made: the address property, the running server
            // and the signed-in user.
            System.clearProperty(ServerAddress.PROPERTY);
            server.stop();
            new UserModel().logout();
        }
    }

    /** A stand-in user signed in through the login page has an ID number that passes the app's own check: the face service is reached. */
    @Test
    public void signedInStandInUserPassesTheIdCheck() throws Exception {
        // The other test class's setUp and tearDown are called directly here, and its static
        // server supplies the captcha that the login needs.
        TjLoginActivityTest loginFixture = new TjLoginActivityTest();
        loginFixture.setUp();
        try {
            TjLoginActivity login = TjLoginActivityTest.open();
            TjLoginActivityTest.login(login, "zhangsan", "Zs@123456", TjLoginActivityTest.server.lastCaptcha());
            com.eldero.android.product.component.message.MessageActivityTest.await(login::isFinishing);
            PluginPage page = new PluginPage("https://portal.example/p.html");
            page.send("AliFace", "faceIdentification", "F2", "[]");
            // The shared await helper replaces the hand-written polling loop of the first test.
            com.eldero.android.product.component.message.MessageActivityTest.await(() -> page.web.getLastEvaluatedJavascript() != null);
            String script = page.web.getLastEvaluatedJavascript();
            JSONObject reply = new JSONArray(script.substring(script.indexOf('['), script.lastIndexOf(']') + 1)).getJSONObject(0);
            assertEquals("6001", reply.getString("resultStatus"));
        } finally {
            loginFixture.tearDown();
            new UserModel().logout();
        }
    }
}
