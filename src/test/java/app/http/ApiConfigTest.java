/*
 * Sends real requests from ApiConfig to a local HTTP server that echoes the method, URI and body,
 * and checks which callback method each request reaches. setUp binds the server on a free port,
 * points the base URL at it and clears the shared Retrofit instance; tearDown stops the server and
 * clears that instance again. Callbacks are posted to the Robolectric main looper, so await idles
 * the looper while it polls the shared result.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.http.callback.ResultCallback;
import app.http.client.RetrofitFactory;
import app.http.error.ErrorHandler;

@RunWith(RobolectricTestRunner.class)
public class ApiConfigTest {

    private HttpServer server;
    private final AtomicReference<String> result = new AtomicReference<>();

    private final ResultCallback<String> callback = new ResultCallback<String>() {
        @Override
        public void onSuccess(String data) {
            result.set("ok:" + data);
        }

        @Override
        public void onFailure(int code, String msg) {
            result.set("fail:" + code);
        }
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and the real port is read back for the base
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // 回显方法、查询串与请求体；/broken 返回 500
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                body.write(buf, 0, n);
            }
            String reply = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body;
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // Any path under /broken answers 500 with the same echo body, which drives the failure
            // path.
            int status = exchange.getRequestURI().getPath().startsWith("/broken") ? 500 : 200;
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        ApiConfig.getInstance().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Nulling the shared instance stops a client built for an earlier test's port from being
        // reused.
        RetrofitFactory.instance = null;
    }

    @After
    public void tearDown() {
        server.stop(0);
        RetrofitFactory.instance = null;
    }

    /** 等 IO 线程完成，再运行主线程上排队的回调 */
    private String await() throws InterruptedException {
        // Gives up after 10 seconds and returns null, so a request that never calls back fails the
        // assertion instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // Runs the callbacks queued on the main looper; without this step a posted onSuccess
            // or onFailure would never run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void getReachesOnSuccessWithBody() throws Exception {
        ApiConfig.newGetRequest("api/hello").addParam("q", "1").get(callback);
        // A GET has no body, so the echo ends with a space after the URI: "GET /api/hello?q=1 ".
        assertEquals("ok:GET /api/hello?q=1 ", await());
    }

    @Test
    public void postFormReachesOnSuccessWithBody() throws Exception {
        ApiConfig.newPostRequest("api/save").addParam("name", "a").post(callback);
        // The form field is sent as the body and echoed after the path, as "name=a".
        assertEquals("ok:POST /api/save name=a", await());
    }

    @Test
    public void serverErrorReachesOnFailure() throws Exception {
        ApiConfig.newGetRequest("broken").get(callback);
        // The 500 reply arrives as the code ErrorHandler.SERVER_RESPONSE, not as the HTTP status.
        assertEquals("fail:" + ErrorHandler.SERVER_RESPONSE, await());
    }
}
