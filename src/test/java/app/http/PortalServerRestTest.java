package app.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.gateway.ServerAddress;
import app.http.callback.ResultCallback;
import app.http.client.RetrofitFactory;
import app.http.request.GetRequest;
import app.util.CipherUtils;
import portal.server.PortalServer;

/** app/http 请求经本机门户替身：订阅写入后可读回，令牌不对被拒绝 */
@RunWith(RobolectricTestRunner.class)
public class PortalServerRestTest {
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        ApiConfig.getInstance().setBaseUrl(ServerAddress.apiBaseUrl());
        RetrofitFactory.instance = null;
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
        RetrofitFactory.instance = null;
    }

    // 公共参数，与各 Model 相同：tokenuuid = encrypt(uniquecode + 盐 + uuid)
    private GetRequest request(String path, String salt) {
        String time = String.valueOf(System.currentTimeMillis());
        return ApiConfig.newGetRequest(path).addParam("siteid", "1").addParam("uuid", "device-1")
                .addParam("uniquecode", time).addParam("tokenuuid", CipherUtils.encrypt(time + salt + "device-1"));
    }

    private String call(GetRequest request) throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        request.get(new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                result.set("ok:" + data);
            }

            @Override
            public void onFailure(int code, String msg) {
                result.set("fail");
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void subscriptionWrittenIsReadBack() throws Exception {
        String write = call(request("interfaces/mybookcates.do", "YOUR_TOKEN_SALT")
                .addParam("loginid", "u1").addParam("resourceid", "3").addParam("type", "1"));
        assertEquals("ok:{\"result\":\"success\",\"message\":\"操作成功\"}", write);
        String read = call(request("interfaces/mybookcateslist.do", "YOUR_TOKEN_SALT").addParam("loginid", "u1"));
        assertEquals("ok:{\"result\":\"success\",\"resource\":[{\"resourceid\":\"3\"}]}", read);
    }

    @Test
    public void wrongTokenIsRefused() throws Exception {
        assertEquals("fail", call(request("interfaces/bookcateslist.do", "WRONG_SALT")));
    }
}
