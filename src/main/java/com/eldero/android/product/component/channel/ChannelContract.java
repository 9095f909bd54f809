/*
 * Declares the callbacks views implement: the channel screen's list, empty state and toast, and
 * the emergency page's load results.
 */
package com.eldero.android.product.component.channel;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class ChannelContract {
    public interface View extends BaseView {
        /**
         * fromServer is true for a gateway reply and false for the list read from the database
         * cache.
         */
        void showChannels(List<ChannelBean> channels, boolean fromServer);

        void refreshEmptyState();

        void showToast(String msg);
    }

    /** 应急页（EmergencyActivity）的回调：限流、加载成功、加载失败 */
    public interface EmergencyView extends BaseView {
        void showLimit();

        void onLoadSuccess(List<ChannelBean> channels, boolean refresh);

        void onLoadError();
    }

    public interface Presenter {

    }
}
