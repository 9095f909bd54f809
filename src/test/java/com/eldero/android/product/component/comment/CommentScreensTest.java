/*
 * Covers writing, listing and liking a comment against a local PortalServer with a saved user.
 * writer() opens WriteCommentActivity for info 101 in resource 9. comments() reaches
 * CommentActivity the way a user would, from the photo browse page's comment button for that same
 * info, so both sides refer to one item. adapter() and first() read the list's own adapter,
 * unwrapping the header wrapper when the ListView has added one.
 */
package com.eldero.android.product.component.comment;

import static com.eldero.android.product.component.message.MessageActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.utils.LoginUtils;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class CommentScreensTest {
    private PortalServer server;

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        AppConfig.gatewayUrl = ServerAddress.gatewayUrl();
        DbUtils.getInstance().initDatabase(RuntimeEnvironment.getApplication());
        // A login id is saved first so that the screens run with a signed-in user.
        UserInfoBean user = new UserInfoBean();
        user.setLoginid("u13800000000");
        LoginUtils.saveUserInfo(user);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    private static WriteCommentActivity writer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteCommentActivity.class)
                .putExtra("TITLE_ID", "101").putExtra("RESOURCE_ID", "9").putExtra("CTYPE", "1");
        return Robolectric.buildActivity(WriteCommentActivity.class, intent).setup().get();
    }

    /** 图集页的「评论」打开评论列表 */
    private static CommentActivity comments() {
        InfoBean info = new InfoBean();
        info.setInfoId("101");
        info.setResourceId("9");
        // A bare host activity exists only to launch from. Its next started intent is replayed
        // into a real PhotoBrowseActivity, and that activity's next intent into CommentActivity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoBrowseActivity.startFromInfo(host, info, "list");
        PhotoBrowseActivity photo = Robolectric.buildActivity(PhotoBrowseActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        photo.picture_comment.performClick();
        return Robolectric.buildActivity(CommentActivity.class, shadowOf(photo).getNextStartedActivity()).setup().get();
    }

    private static CommentListAdapter adapter(CommentActivity activity) {
        ListAdapter adapter = activity.listView.getAdapter();
        // ListView wraps its adapter in HeaderViewListAdapter once headers or footers are added,
        // so in that case the cast goes through the wrapped adapter.
        return (CommentListAdapter) (adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter);
    }

    private static CommentBean first(CommentActivity activity) {
        return (CommentBean) adapter(activity).getItem(0);
    }

    /** 写评论并提交后，评论页列出它；点赞后服务端的赞数为 1 */
    @Test
    public void commentPostedListedAndLiked() throws Exception {
        WriteCommentActivity writer = writer();
        writer.contentEdit.setText("办理很快");
        writer.sub_tv.performClick();
        // The cleared edit box marks that the submission has finished, after which the success
        // toast can be checked.
        await(() -> writer.contentEdit.getText().length() == 0);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        CommentActivity list = comments();
        await(() -> adapter(list).getCount() == 1);
        assertEquals("办理很快", first(list).getContext());
        // getView with a null convertView inflates a fresh row bound to item 0. Its like button
        // can then be clicked without laying out the list.
        View row = adapter(list).getView(0, null, list.listView);
        row.findViewById(R.id.comment_item_parise).performClick();
        await(() -> "1".equals(first(list).getGoodnum()));

        // A second CommentActivity loads again from the server, so a like count of 1 here must
        // have been stored there, not only updated in the first screen's bean.
        CommentActivity again = comments();
        await(() -> adapter(again).getCount() == 1);
        assertEquals("1", first(again).getGoodnum());
    }

    /** 空评论不提交，提示输入内容 */
    @Test
    public void emptyCommentIsRefused() {
        WriteCommentActivity writer = writer();
        writer.sub_tv.performClick();
        // Idling the looper lets the toast posted by the click appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.comment_toast_one), ShadowToast.getTextOfLatestToast());
    }
}
