/*
 * Declares the callbacks a presenter uses to drive a comment screen. View is implemented by
 * CommentActivity. CommentView turns the same callbacks into a smaller set of load and post events
 * through default methods, so an implementer writes only the seven abstract ones. Presenter has no
 * methods.
 */
package com.eldero.android.product.component.comment;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class CommentContract {

    public interface View extends BaseView {

        void showLoadError();

        void updateEmptyView();

        void showComments(List<CommentBean> comments);

        void appendComments(List<CommentBean> comments);

        void updatePraiseCount(int position);

        void showCommentResult(String message, boolean refresh);

        void showCommentError(String message);

    }

    /**
     * 写评论页的回调：CommentPresenter 经 View 的回调交到这里，评论结果（成功或失败）都到 onCommentPosted
     */
    public interface CommentView extends View {

        void onLoadFinished();

        void onLoadError(String msg);

        void onEmpty();

        void onNetworkError();

        void onCommentsLoaded(List<CommentBean> nextPageData);

        void onMoreCommentsLoaded(List<CommentBean> nextPageData);

        void onCommentPosted(String msg, boolean success);

        /**
         * The error message is dropped: onLoadError always receives "".
         */
        default void showLoadError() {
            onLoadError("");
        }

        default void updateEmptyView() {
            onEmpty();
        }

        default void showComments(List<CommentBean> comments) {
            onCommentsLoaded(comments);
        }

        default void appendComments(List<CommentBean> comments) {
            onMoreCommentsLoaded(comments);
        }

        /**
         * Praise confirmations are ignored unless an implementer overrides this.
         */
        default void updatePraiseCount(int position) {
        }

        /**
         * The refresh flag is dropped, and every result that arrives here is reported as a
         * successful post.
         */
        default void showCommentResult(String message, boolean refresh) {
            onCommentPosted(message, true);
        }

        default void showCommentError(String message) {
            onCommentPosted(message, false);
        }
    }

    public interface Presenter {

    }

}
