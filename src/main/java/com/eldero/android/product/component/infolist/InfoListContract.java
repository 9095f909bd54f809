/*
 * Groups the info list screen's interfaces. View declares the calls through which the presenter
 * hands the UI plain, appended, refreshed or banner lists (with parallel image URL and title
 * lists), update hints, and load or append errors; Presenter and both callback interfaces declare
 * no methods.
 */
package com.eldero.android.product.component.infolist;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class InfoListContract {
    public interface View extends BaseView {
        void showAppendedList(List<InfoBean> lists);

        void showAppendError();

        void showUpdateHint(String hint);

        void showLoadError();

        void showList(List<InfoBean> lists);

        void showListWithImages(List<InfoBean> lists, List<String> images, List<String> titles);

        void showRefreshedList(List<InfoBean> lists);

        void showBannerList(List<InfoBean> lists, List<String> images, List<String> titles);
    }

    public interface Presenter {
    }

    public interface GetDataCallback {
    }

    public interface RequestDataCallback {
    }
}
