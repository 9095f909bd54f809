/*
 * Pairs the search screen's view callbacks with its presenter type. The presenter calls the View
 * methods to show results, append pages, show history or show empty states; Presenter declares no
 * methods.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.product.component.infolist.InfoBean;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class SearchContract {
    public interface View extends BaseView {
        void addHistory(SearchHistoryBean historyBean);
        void showSearchResults(List<InfoBean> infoBeans);

        void appendSearchResults(List<InfoBean> searchInfoBeans);

        void showSearchHistory(List<SearchHistoryBean> historyBeans);

        void showEmptyResults();

        void onLoadMoreFailed();

        void showEmptyHistory();
    }

    public interface Presenter {

    }
}
