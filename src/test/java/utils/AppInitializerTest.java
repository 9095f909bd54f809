package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.eldero.android.product.utils.DbUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import app.http.ApiConfig;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {

    @BeforeClass
    public static void pointAtServer() {
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:8686");
    }

    @AfterClass
    public static void clear() {
        System.clearProperty(ServerAddress.PROPERTY);
    }

    /** 清单里的 Application 启动时打开数据库，并把接口、网关地址指向 portal.server */
    @Test
    public void applicationStartConfiguresDbAndGateway() {
        assertEquals("http://127.0.0.1:8686/api/", ApiConfig.getBaseUrl());
        assertEquals("http://127.0.0.1:8686/gateway/", AppConfig.gatewayUrl);
        assertEquals("http://127.0.0.1:8686/sign/", AppConfig.signUrl);
        assertNotNull(DbUtils.getInstance().getChannelCache().queryAll());
    }
}
