/*
 * Groups the two interfaces of the article screen. The Presenter's methods start loads and actions
 * by id, and the View's methods receive the results. View extends BaseView.
 */
package com.eldero.android.product.component.article;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.infolist.InfoBean;

/**
 * 文章页的 View 与 Presenter
 */
public class ArticleContract {
    public interface View extends BaseView {
        /**
         * Receives the parsed entity together with the raw result string.
         */
        void showArticle(ArticleEntity articleEntity, String rawResult);

        /**
         * Comment lists arrive as unparsed strings, both here and in showComment.
         */
        void showLatestComments(String comments);

        void showLoginRequired();

        void showLimitPage();

        void showCommentCount(String count);

        void setCollectState(boolean collected);

        void showComment(String comments);

        void showMessage(String message);

        void showCommentLike(String commentId);

        /**
         * Unlike showCommentCount, which gets its count as a String, the like count arrives here
         * as an int.
         */
        void updateLikeState(boolean liked, int likeCount);
    }

    public interface Presenter {
        /**
         * isNewComponent is a String flag. ArticleModel sends it as the isnew parameter.
         */
        void loadArticleContent(InfoBean entity, String isNewComponent);

        void loadComments(String infoId, String resourceId, String commentId, String ctype);

        /**
         * type is an int here and in addGood, while the comment calls take ctype as a String.
         */
        void loadCommentCount(String resourceId, String infoId, int type);

        void addGood(String commentId, String resourceId, int type);

        void loadLatestComments(String infoId, String resourceId, String ctype);

        void checkUserLike(InfoBean entity);

        void reportShare(String titleId);

        void addUserLike(InfoBean entity, String loginid);

        String getLoginId();

        void collect(InfoBean infoEntity);

        void cancelCollect(String infoId);

        void exchangeCredits(InfoBean entity);

        void checkCollected(String infoId);

        void addComment(String titleid, String resourceid, String text, String citeId, String ctype);

        void reportStatistics(String resourceId, String parentId, String channel, String vodType);
    }
}
