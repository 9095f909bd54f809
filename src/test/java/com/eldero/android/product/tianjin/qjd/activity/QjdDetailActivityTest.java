package com.eldero.android.product.tianjin.qjd.activity;

import static com.eldero.android.product.component.message.MessageActivityTest.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.utils.DbUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class QjdDetailActivityTest {

    private static ResourceBean category(String resourceId, String parid) {
        ResourceBean bean = new ResourceBean();
        bean.setResourceId(resourceId);
        bean.setParid(parid);
        return bean;
    }

    /** A category whose sub-columns come back empty is passed over, and the next category still shows. */
    @Test
    public void categoryWithoutSubColumnsDoesNotStopTheNext() throws Exception {
        PortalServer server = PortalServer.start(0);
        try {
            DbUtils.getInstance().initDatabase(RuntimeEnvironment.getApplication());
            // the screen's own first load finds no gateway, so only the categories below are loaded
            AppConfig.gatewayUrl = server.baseUrl() + "none/";
            QjdDetailActivity activity = Robolectric.buildActivity(QjdDetailActivity.class,
                    new Intent().putExtra("RESOURCEID", "99").putExtra("TITLE", "示例")).setup().get();
            AppConfig.gatewayUrl = server.baseUrl() + "gateway/";
            // the portal has no sub-columns under 31, and two under 41
            activity.showColumns(Arrays.asList(category("31", "99"), category("41", "99")));
            await(() -> activity.main_view.getChildCount() > 0);
            assertEquals(1, activity.main_view.getChildCount());
        } finally {
            AppConfig.gatewayUrl = ServerAddress.gatewayUrl();
            server.stop();
        }
    }
}
