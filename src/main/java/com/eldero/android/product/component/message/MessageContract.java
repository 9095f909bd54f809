package com.eldero.android.product.component.message;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

/**
 * desc   : 消息模块
 */

public class MessageContract {

    /**
     * These callbacks receive the lists: showUserList for "u" messages, showSystemList for "m"
     * messages.
     */
    public interface View extends BaseView {
        void showUserList(List<Message> users);
        void showSystemList(List<Message> systems);
        void showEmpty();
        void showLoading();
        void hideLoading();

        void showNoData();

        void showError(String message);
    }

    public interface Presenter {

    }
}
