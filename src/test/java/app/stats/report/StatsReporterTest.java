/*
 * Starts a local PortalServer on a free port, points ServerAddress at it through the system
 * property and configures AppConfig with the derived URLs. The test then sends a usage report and
 * waits for the gateway's JSON reply to appear in the log under the tag HC. tearDown stops the
 * server and clears the property so that the address does not carry into other tests.
 */
package app.stats.report;

import static org.junit.Assert.assertEquals;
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
        // ServerAddress reads this property, so apiBaseUrl, signUrl and gatewayUrl below all point
        // at this server.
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
        // the app's start also logs its (refused) JSSDK authorization under "HC": wait for the gateway's reply
        while (replies().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // Idles the main looper so that a reply posted there gets logged.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first logged HC message starting with { is taken as the gateway's reply.
        assertEquals("{\"result\":\"true\"}", replies().get(0));
    }

    private static java.util.List<String> replies() {
        java.util.List<String> replies = new java.util.ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HC")) {
            // Only messages starting with { count, which filters out the other HC lines.
            if (item.msg.startsWith("{")) {
                replies.add(item.msg);
            }
        }
        return replies;
    }
}
