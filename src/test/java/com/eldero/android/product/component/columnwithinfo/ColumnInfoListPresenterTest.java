/*
 * Checks that ColumnInfoListPresenter loads several columns in one request and groups the result
 * under each column. The stub view flattens every delivered list into strings. A header row, which
 * has no title, is written as its column name in brackets, and a failure is recorded as 失败.
 */
package com.eldero.android.product.component.columnwithinfo;

import static com.eldero.android.product.component.message.MessageActivityTest.await;
import static org.junit.Assert.assertEquals;

import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.utils.DbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class ColumnInfoListPresenterTest {
    private final List<String> shown = new ArrayList<>();

    /**
     * Builds a column bean with only an id and a name set, which is all the presenter is given
     * here.
     */
    private static ResourceBean column(String id, String name) {
        ResourceBean bean = new ResourceBean();
        bean.setResourceId(id);
        bean.setResourceName(name);
        return bean;
    }

    /** 卡片频道一次请求几个栏目（逗号分隔的 resourceid）：每个栏目标题下是它自己的信息 */
    @Test
    public void cardChannelShowsEachColumnWithItsInfos() throws Exception {
        PortalServer server = PortalServer.start(0);
        // AppConfig.gatewayUrl is static and is pointed at this server directly. The finally block
        // therefore restores the default and stops the server even when an assertion fails.
        try {
            AppConfig.gatewayUrl = server.baseUrl() + "gateway/";
            DbUtils.getInstance().initDatabase(RuntimeEnvironment.getApplication());
            ColumnInfoListPresenter presenter = new ColumnInfoListPresenter();
            presenter.attachView(new ColumnInfoListContract.View() {
                public void onLoadSuccess(List<InfoBean> list) {
                    for (InfoBean bean : list) {
                        shown.add(bean.getInfotitle() == null ? "[" + bean.getResName() + "]" : bean.getInfotitle());
                    }
                }
                public void onBannerLoaded(List<InfoBean> list) { }
                public void onNoBanner() { }
                public void onResourceLoaded(List<ResourceBean> list) { }
                public void onCachedBannerLoaded(List<InfoBean> list) { }
                public void onCachedListLoaded(List<InfoBean> list) { }
                public void onLoadFail() { shown.add("失败"); }
            });
            presenter.loadColumnInfoList(Arrays.asList(column("31", "政务资讯"), column("33", "便民服务")));
            // Waits only until the first entries appear. The size check below relies on the whole
            // list arriving in that same delivery.
            await(() -> !shown.isEmpty());
            // Twelve entries, with the second header at index 6, means that each column gives one
            // header plus five infos.
            assertEquals(12, shown.size());
            assertEquals("[政务资讯]", shown.get(0));
            assertEquals("政务服务指南", shown.get(1));
            assertEquals("[便民服务]", shown.get(6));
            assertEquals("便民服务第1条", shown.get(7));
        } finally {
            AppConfig.gatewayUrl = ServerAddress.gatewayUrl();
            server.stop();
        }
    }
}
