package com.eldero.android.product.component.message;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

/**
 * desc   : 消息模块
 */

public class MessageContract {

    /**
     * These callbacks receive the lists of either kind: showMessages a first page, appendMessages
     * a further page.
     */
    public interface View extends BaseView {
        void showMessages(List<Message> messages);
        void appendMessages(List<Message> messages);
        void showEmpty();
        void showLoginRequired();
        void hideLoading();

        void showNoData();

        void showError(String message);
    }

    public interface Presenter {

    }
}
