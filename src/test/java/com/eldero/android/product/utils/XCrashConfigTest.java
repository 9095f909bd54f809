/*
 * Checks that xCrash, installed when the app starts, turns an uncaught exception in a plain thread
 * into a crash log file. The file's path is reported to onCrashLog, which logs it under the tag
 * XCrashConfig. setUp points the gateway at a PortalServer through ServerAddress.PROPERTY and
 * AppConfig.configure. tearDown stops the server and clears the property.
 */
package com.eldero.android.product.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class XCrashConfigTest {
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        // onCrashLog sends a crash event through the gateway: keep it on the stand-in, not the app's own server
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

    /**
     * 应用启动时装上 xCrash：线程里未捕获的异常写成崩溃日志，日志路径交给 onCrashLog。
     * xCrash installs itself once per process, at the first app start; later tests run on that handler.
     */
    @Test
    public void uncaughtExceptionIsLoggedToAFile() throws Exception {
        // The exception escapes run, so the uncaught-exception handler installed for the process
        // handles it on this thread.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("crash for the log");
        });
        thread.start();
        // join returns only after the thread has died, which comes after its uncaught handler has
        // finished writing the log.
        thread.join();

        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("XCrashConfig");
        assertFalse("no crash reached onCrashLog", reports.isEmpty());
        String message = reports.get(0).msg;
        // The message has the form "crashLog path: <path>, emergency: ..."; the path is the text
        // between the two markers.
        String path = message.substring("crashLog path: ".length(), message.indexOf(", emergency: "));
        String log = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        // Passing the log as the assertion message shows its content when the text is missing.
        assertTrue(log, log.contains("crash for the log"));
    }
}
