/*
 * Declares the callbacks the presenter uses to drive the settings screen: list, login prompt,
 * empty state and toast message. The Presenter interface declares nothing.
 */
package com.eldero.android.product.component.message.setting;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class MsgSettingContract {

    public interface View extends BaseView {

        /**
         * 展示消息列表设置
         */
        void showSettings(List<MsgSetting> settings);

        /**
         * 用户还未登录
         */
        void showLoginRequired();

        void showEmpty();

        void showMessage(String msg);
    }

    public interface Presenter {
    }
}
