/*
 * Tests ArticleActivity opened the way the list opens it, against a local PortalServer. It checks
 * that server content loads, that tapping an image opens the gallery, and that like and collect
 * made on one screen are read back by a second screen. It also covers the tools dialog switching
 * to its colour panel and the limit page shown when the server is down. setUp configures the
 * server addresses, initialises the database and inserts a cached user with a login id. tearDown
 * stops the server and clears the property.
 */
package com.eldero.android.product.component.article;

import static com.eldero.android.product.component.message.MessageActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.widget.ArticleToosDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import portal.server.PortalServer;

/** 资讯详情（列表项 → ArticleActivity）：显示服务端正文；点赞、收藏写到服务端，再次打开时读回 */
@RunWith(RobolectricTestRunner.class)
public class ArticleScreenTest {
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        AppConfig.configure(ServerAddress.apiBaseUrl(), ServerAddress.signUrl(), ServerAddress.gatewayUrl(), null,
                false, null, null, null, null, null, null, "860000000000001");
        DbUtils.getInstance().initDatabase(RuntimeEnvironment.getApplication());
        UserInfoBean user = new UserInfoBean();
        user.setLoginid("u13800000000");
        DbUtils.getInstance().getUserCache().insert(user);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    /**
     * Lets ListIntentMethod.startInfoActivity build the intent from a throwaway activity, then
     * launches ArticleActivity with that exact intent, so the extras match what the list sends.
     * Info 1001 is under resource 31, type 1.
     */
    private ArticleActivity openArticle() {
        InfoBean bean = new InfoBean();
        bean.setInfoId("1001");
        bean.setResourceId("31");
        bean.setInfoType("1");
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ListIntentMethod.startInfoActivity(from, bean, "");
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheContentAndLikeAndCollectReadBack() throws Exception {
        ArticleActivity activity = openArticle();
        View like = activity.findViewById(R.id.btn_like);
        // Captures the dialog shown during setup; it ceasing to show is taken as the end of
        // loading.
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.article_limit).getVisibility());

        // 正文页里点图片：图集以服务端文章的标题打开
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.webview_linearlayout)).getChildAt(0);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://images?images=a.png;b.png&index=1");
        Intent photos = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoBrowseActivity.class.getName(), photos.getComponent().getClassName());
        Bundle pic = photos.getBundleExtra(PhotoBrowseActivity.PIC);
        assertEquals("政务服务指南", pic.getString(PhotoBrowseActivity.PIC_TITLE));
        assertEquals(1, pic.getInt(PhotoBrowseActivity.CUR_POSITION));

        TextView likeNum = activity.findViewById(R.id.txt_like_num);
        like.performClick();
        activity.findViewById(R.id.btn_collect).performClick();
        // Only the like count is awaited. The collect state is checked after reopening, on the
        // second screen.
        await(() -> "1".contentEquals(likeNum.getText()));
        assertEquals("1", likeNum.getText().toString());

        // 再次打开：isUserLike 与 isCollected 读回服务端记下的状态
        ArticleActivity again = openArticle();
        TextView likeAgain = again.findViewById(R.id.txt_like_num);
        android.widget.ImageView collect = again.findViewById(R.id.img_collect);
        // Waits until the like count and the collect icon have both loaded, since they may arrive
        // separately.
        await(() -> "1".contentEquals(likeAgain.getText())
                && collect.getDrawable() != null
                && shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.img_article_collect_press);
        assertEquals(View.VISIBLE, likeAgain.getVisibility());
        assertEquals(R.drawable.img_article_like_press, shadowOf(((android.widget.ImageView) again.findViewById(R.id.img_like)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.img_article_collect_press, shadowOf(collect.getDrawable()).getCreatedFromResId());
    }

    /** 分享/工具弹窗：点分享打开，点字体颜色换到颜色面板 */
    @Test
    public void toolsDialogOpensAndSwitchesToTheColourPanel() throws Exception {
        ArticleActivity activity = openArticle();
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        activity.findViewById(R.id.btn_share).performClick();
        // The share click opened the tools dialog, so it is now the latest dialog.
        ArticleToosDialog tools = (ArticleToosDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // 弹窗的按钮防连点：清掉上一次点击的时刻
        java.lang.reflect.Field lastTap = app.util.FastClickUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0);
        tools.tools_font_color.performClick();
        // The colour panel shows while the tools row becomes INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, tools.ll_font_color.getVisibility());
        assertEquals(View.INVISIBLE, tools.ll_tools.getVisibility());
    }

    @Test
    public void serverDownShowsTheLimitPage() throws Exception {
        // Stopped before opening, so the article request fails.
        server.stop();
        ArticleActivity activity = openArticle();
        View limit = activity.findViewById(R.id.article_limit);
        await(() -> limit.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, limit.getVisibility());
        // On failure the web content container is GONE as well as the limit page being shown.
        assertEquals(View.GONE, activity.findViewById(R.id.webview_linearlayout).getVisibility());
    }
}
