package com.eldero.android.product.component.channel;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class ChannelContract {
    public interface View extends BaseView {
        /**
         * fromServer is true for a network response and false for channels read from the database
         * cache.
         */
        void showChannels(List<ChannelBean> channels, boolean fromServer);

        void refreshEmptyState();

        void showToast(String msg);
    }

    public interface Presenter {

    }
}
