/*
 * Robolectric tests that open a photo set through the same list-item launch path the app uses,
 * then check the photo browser against data from a local portal server. setUp starts the server,
 * exposes its address through a system property, derives the gateway URL from it and initialises
 * the database. tearDown stops the server and clears the property. openSet1101 builds the list
 * item, captures the launched Intent and waits for three pages. Both tests then read the visible
 * counter, title and caption through shown.
 */
package com.eldero.android.product.component.photobrowse;

import static com.eldero.android.product.component.message.MessageActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.utils.DbUtils;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import portal.server.PortalServer;

/** 组图列表项（infotype 4）打开图集；翻页时计数、标题、简介跟着当前图片走 */
@RunWith(RobolectricTestRunner.class)
public class PhotoBrowseScreenTest {
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start(0);
        // The property is set before the gateway URL is computed on the next line, so that URL
        // points at this test's server.
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        AppConfig.gatewayUrl = ServerAddress.gatewayUrl();
        DbUtils.getInstance().initDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    private static String shown(PhotoBrowseActivity photo) {
        // Joins the three fields with single spaces, so the second page of three reads "2/3 公园
        // 城市公园".
        return photo.picture_count.getText() + " " + photo.picture_title.getText() + " " + photo.picture_text.getText();
    }

    /** 列表里的图集 1101（三张图）经 ListIntentMethod 打开 */
    private static PhotoBrowseActivity openSet1101() throws InterruptedException {
        InfoBean info = new InfoBean();
        info.setInfoId("1101");
        info.setResourceId("32");
        // Info type 4 is the photo-set type, and the test expects ListIntentMethod to route it to
        // PhotoBrowseActivity.
        info.setInfoType("4");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ListIntentMethod.startInfoActivity(host, info, "list");
        // Robolectric does not launch the started activity itself, so the Intent recorded on the
        // host is replayed into a new PhotoBrowseActivity.
        PhotoBrowseActivity photo = Robolectric.buildActivity(PhotoBrowseActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The pictures arrive asynchronously, so the helper returns only once the pager adapter
        // reports all three.
        await(() -> photo.viewPager.getAdapter().getCount() == 3);
        return photo;
    }

    @Test
    public void pagesThroughTheSet() throws Exception {
        PhotoBrowseActivity photo = openSet1101();
        assertEquals("1/3 河畔 河畔夜景", shown(photo));
        // Changing the page must refresh the counter, the title and the text together, and each
        // assertion checks all three at once.
        photo.viewPager.setCurrentItem(1);
        assertEquals("2/3 公园 城市公园", shown(photo));
        photo.viewPager.setCurrentItem(2);
        assertEquals("3/3 广场 市民广场", shown(photo));
    }

    /** 保存当前图片：图片从替身自己的地址下载到相册目录 */
    @Test
    public void savingThePictureDownloadsIt() throws Exception {
        PhotoBrowseActivity photo = openSet1101();
        // Granting storage write permission up front lets the save go ahead without stopping at a
        // permission request.
        shadowOf(photo.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Reset so that a toast left by an earlier step cannot satisfy the wait below.
        ShadowToast.reset();
        photo.picture_down.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("保存路径为："));
        // The text after the prefix is the saved file's path, and a length above zero shows that
        // bytes were actually written there.
        assertTrue(new File(toast.substring("保存路径为：".length())).length() > 0);
    }
}
