package com.eldero.android.product.component.comment;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class CommentContract {

    /**
     * Screen callbacks that CommentPresenter makes after each gateway reply.
     */
    public interface View extends BaseView {

        void showLoadError();

        void updateEmptyView();

        void showComments(List<CommentBean> comments);

        void appendComments(List<CommentBean> comments);

        void updatePraiseCount(int position);

        void showCommentResult(String message, boolean refresh);

        void showCommentError(String message);

    }

    public interface Presenter {

    }

}
