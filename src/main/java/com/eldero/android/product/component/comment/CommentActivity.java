/*
 * Shows a refreshable, auto-paging list of comments for one item, and lets the user praise a
 * comment or post a new one from a dialog. The three string extras written by start() are read in
 * initData and passed to CommentPresenter on every request. The presenter answers through the
 * CommentContract.View methods below, which replace the list, append to it or mark a load as
 * failed. CommentListAdapter holds the rows: paging uses the last row's comment id as its cursor,
 * and praise taps come back from the adapter through praiseComment to the presenter.
 */
package com.eldero.android.product.component.comment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.base.BaseActivity;
import com.eldero.android.product.widget.SingleLayoutListView;

import app.ui.dialog.CommentDialog;
import app.util.StringUtils;
import app.util.ToastUtils;

import java.util.List;

/**
 * 评论列表
 */
public class CommentActivity extends BaseActivity<CommentPresenter> implements CommentContract.View {

    /**
     * Extra keys shared by start() and initData(); both sides must use the same strings or the ids
     * arrive as null.
     */
    private static final String TITLE_ID = "TITLE_ID";
    private static final String RESOURCE_ID = "RESOURCE_ID";
    private static final String CTYPE = "CTYPE";

    /**
     * The "" defaults are kept only when there is no intent; getStringExtra returns null for any
     * extra that was not put, which then goes into the request maps.
     */
    private String titleid = "";
    private String resourceid = "";
    private String ctype = "";

    @BindView(R.id.top_toolbar) public JmTopBar mTopToolBar;
    @BindView(R.id.comment_list) public SingleLayoutListView listView;
    @BindView(R.id.comment_progressbar) public ProgressBar commentPb;
    @BindView(R.id.comment_nodata) public View nodateView;

    private CommentDialog mDialog;
    private CommentListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.comment_infolist;
    }

    @Override
    public void createPresenter() {
        presenter = new CommentPresenter();
    }

    /**
     * Puts the three ids as extras so that initData can read them back when the activity starts.
     */
    public static void start(Activity activity, String titleId, String resourceId, String ctype) {
        Intent intent = new Intent();
        intent.putExtra(TITLE_ID, titleId);
        intent.putExtra(RESOURCE_ID, resourceId);
        intent.putExtra(CTYPE, ctype);
        intent.setClass(activity, CommentActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            titleid = intent.getStringExtra(TITLE_ID);
            resourceid = intent.getStringExtra(RESOURCE_ID);
            ctype = intent.getStringExtra(CTYPE);
        }
        // Requests the first page; the answer arrives later through showComments or
        // updateEmptyView.
        presenter.fetchComments(titleid, resourceid, ctype);
    }

    private void loadComments() {
        presenter.fetchComments(titleid, resourceid, ctype);
    }

    /**
     * Cursor paging: the id of the last loaded comment tells the server where to continue. With 20
     * rows loaded, row 19's commentid is sent with type "1". With no rows there is no cursor, so
     * the load-more footer is closed at once.
     */
    private void loadMoreComments() {
        if (mAdapter.getComments().size() > 0) {
            // getCount() equals getComments().size(), so this index is the last element.
            String commentid = mAdapter.getComments().get(mAdapter.getCount() - 1).getCommentid();
            presenter.fetchMoreComments(titleid, resourceid, commentid, ctype);
        } else {
            listView.onLoadComplete();
        }
    }

    @Override
    public void initView() {
        listView.setCanLoadMore(true);
        listView.setAutoLoadMore(true);
        listView.setCanRefresh(true);
        mAdapter = new CommentListAdapter(this);
        listView.setAdapter(mAdapter);
        // Pull-to-refresh reloads the first page; reaching the end of the list calls
        // loadMoreComments.
        listView.setOnRefreshListener(this::loadComments);
        listView.setOnLoadListener(this::loadMoreComments);
        mAdapter.setOnPariseListener(this::praiseComment);
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }

    /**
     * gooded comes from the row's isgood flag; an already praised row only shows a toast and sends
     * no request. Otherwise the presenter gets "" as resource id and 3 as id type, plus the row
     * position so the right count can rise.
     */
    private void praiseComment(String commentid, int position, boolean gooded) {
        if (gooded) {
            // 表示已经点过赞
            ToastUtils.showResourceShort(R.string.parise_already);
        } else {
            presenter.praiseComment(commentid, "", 3, position);
        }
    }

    /**
     * Runs after a first-page load and after its failure: it hides the progress bar and ends the
     * refresh animation. The no-data view is shown only while the adapter holds no rows.
     */
    @Override
    public void updateEmptyView() {
        commentPb.setVisibility(View.GONE);
        listView.onRefreshComplete();
        commentPb.setVisibility(View.GONE);
        if (mAdapter.getComments().size() > 0) {
            nodateView.setVisibility(View.GONE);
        } else {
            nodateView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void appendComments(List<CommentBean> comments) {
        // Clears an earlier failed state before closing the load-more footer, so the next scroll
        // can page again.
        listView.setLoadFailed(false);
        listView.onLoadComplete();
        mAdapter.addComments(comments);
    }

    @Override
    public void updatePraiseCount(int position) {
        mAdapter.increasePraise(position);
    }

    @Override
    public void showComments(List<CommentBean> comments) {
        mAdapter.setComments(comments);
        updateEmptyView();
    }

    /**
     * refresh is true only when the server approved the comment at once, so a reload can show it;
     * otherwise only the message is shown.
     */
    @Override
    public void showCommentResult(String message, boolean refresh) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtils.showTextShort(message);
        if (refresh) {
            presenter.fetchComments(titleid, resourceid, ctype);
        }
    }

    @Override
    public void showCommentError(String message) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showTextShort(message);
        }
    }

    /**
     * Keeps the dialog in mDialog so the submit, result and error handlers can close it later.
     */
    public void writeOnClick(View view) {
        CommentDialog.Builder mBuilder = new CommentDialog.Builder(this);
        mBuilder.setOnSubmitListener(this::submitComment);
        mDialog = mBuilder.show();
        mDialog.show();
    }

    /**
     * Two checks: an empty string gives one toast, and text of only spaces gives another. Only the
     * trimmed text is sent, so "  hi " goes out as "hi". The dialog is cancelled before the
     * request, so a later error only shows a toast.
     */
    private void submitComment(String content) {
        if ("".equals(content)) {
            ToastUtils.showResourceShort(R.string.comment_toast_one);
            return;
        }

        String trimmedContent = content.trim();
        if ("".equals(trimmedContent)) {
            ToastUtils.showResourceShort(R.string.comment_toast_two);
        } else {
            mDialog.cancel();
            presenter.addComment(titleid, resourceid, trimmedContent, "", ctype);
        }
    }

    /**
     * Marks the footer as failed; the presenter calls this when a next page fails or comes back
     * empty.
     */
    @Override
    public void showLoadError() {
        listView.setLoadFailed(true);
        listView.onLoadComplete();
    }

}
