/*
 * Declares what a news list screen and its presenter agree on. View receives banner items with
 * their image URLs and titles, whole, appended, refreshed and paged lists, update tips and errors.
 * Presenter and the two callback interfaces declare no methods.
 */
package com.eldero.android.product.tianjin.news.mvp;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.List;

public class TjNewsContract {

    public interface View extends BaseView {

        /**
         * TjNewsPresenter calls this for cached items when its banner flag is set; showBanner is
         * the network-refresh counterpart.
         */
        void showBannerList(List<InfoBean> infoItemList, List<String> urlList, List<String> titleList);

        void showInfoList(List<InfoBean> infoItemList);

        void appendInfoList(List<InfoBean> infoItemList);

        void showLoadedList(List<InfoBean> infoItemList);

        void showUpdateTip(String str);

        void showRefreshList(List<InfoBean> infoItemList);

        void showRefreshError();

        void showLoadMoreError();

        void showBanner(List<InfoBean> infoItemList, List<String> urlList, List<String> titleList);
    }

    public interface Presenter {

    }

    public interface GetDataCallback {

    }

    public interface RequestDataCallback {

    }

}
