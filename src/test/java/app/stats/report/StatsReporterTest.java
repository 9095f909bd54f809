package app.stats.report;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class StatsReporterTest {
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        AppConfig.configure(ServerAddress.apiBaseUrl(), ServerAddress.signUrl(), ServerAddress.gatewayUrl(), null,
                false, null, null, null, null, null, null, "860000000000001");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    /** 网关校验 tokenuuid 后保存统计，成功回调记下服务端返回的数据 */
    @Test
    public void usageReportReachesGatewayAndLogsItsReply() throws Exception {
        new StatsReporter().reportUsage("key", "secret", "info-1", "320100", "WIFI", "46000", "0", 1200L);
        long end = System.currentTimeMillis() + 10000;
        // 应用启动时 JSSDK 的授权校验也记在 HC 下，取服务端这次的回复
        while (!hasLog("{\"result\":\"true\"}") && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(hasLog("{\"result\":\"true\"}"));
    }

    private static boolean hasLog(String msg) {
        return ShadowLog.getLogsForTag("HC").stream().anyMatch(log -> msg.equals(log.msg));
    }
}
