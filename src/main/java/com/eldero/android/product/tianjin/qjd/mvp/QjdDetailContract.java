/*
 * Defines what the detail screen must implement for QjdDetailPresenter to deliver columns,
 * recommended columns, areas and loading state.
 */
package com.eldero.android.product.tianjin.qjd.mvp;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.List;

public class QjdDetailContract {
    public interface View extends BaseView {
        void showColumns(List<ResourceBean> columnlist);

        /**
         * Receives null when the recommended-column request fails.
         */
        void showRecommendColumns(List<ResourceBean> list);

        void showAreas(List<QjdAreaEntity> list);

        void hideLoading();

        void showError(String errMsg);

    }

    public interface Presenter {

    }
}
