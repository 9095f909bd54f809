/*
 * Checks that the single-info presenter, given only a column id, fetches that column's article
 * from a local portal server and passes its HTML to the view. The view's callbacks fill html and
 * toast, and the shared await helper polls both.
 */
package com.eldero.android.product.component.singleinfo;

import static com.eldero.android.product.component.message.MessageActivityTest.await;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class SingleInfoPresenterTest {
    private String html;
    private String toast;

    /** 单条信息页只给栏目 id：显示该栏目的信息正文 */
    @Test
    public void singleInfoPageShowsTheColumnsArticle() throws Exception {
        PortalServer server = PortalServer.start(0);
        try {
            AppConfig.gatewayUrl = server.baseUrl() + "gateway/";
            SingleInfoPresenter presenter = new SingleInfoPresenter();
            presenter.attachView(new SingleInfoContract.View() {
                public void showContent(String text) { html = text; }
                public void showEmpty() { }
                public void showToast(String text) { toast = text; }
            });
            // 31 is a column id that the server's data holds an article for.
            presenter.loadArticle("31");
            await(() -> html != null || toast != null);
            // The toast is the assertion message, so a failure shows whatever error text came back
            // instead of the article.
            assertTrue(String.valueOf(toast), html != null && html.contains("政务服务指南正文。"));
        } finally {
            // Restored in finally so the static gateway URL never outlives the stopped server.
            AppConfig.gatewayUrl = ServerAddress.gatewayUrl();
            server.stop();
        }
    }
}
