package com.eldero.android.product.component.article;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.infolist.InfoBean;

/**
 * 文章页的 View 与 Presenter
 */
public class ArticleContract {
    public interface View extends BaseView {
        void showArticle(ArticleEntity articleEntity, String from);

        void showTitle(String comments);

        void showEmpty();

        void showLimitPage();

        void showContent(String total);

        void setLikeState(boolean flag);

        void showComment(String comments);

        void showMessage(String message);

        void showCommentLike(String commentId);

        void updateCollectState(boolean flag, int count);
    }

    public interface Presenter {
        void loadArticleContent(InfoBean entity, String isNewComponent);

        void loadComments(String resourceId, String infoId, String ctype, String size);

        void loadCommentCount(String resourceId, String infoId, int type);

        void addGood(String titleid, String infoId, int type);

        void loadLatestComments(String resourceId, String infoId, String lastId);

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
