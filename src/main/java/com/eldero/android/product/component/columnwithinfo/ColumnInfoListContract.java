/*
 * Contract between the info list screen and its presenter. View declares the callbacks that
 * deliver fresh, cached, banner and resource results or a failure, while Presenter declares no
 * methods.
 */
package com.eldero.android.product.component.columnwithinfo;

import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class ColumnInfoListContract {

    public interface View extends BaseView {

        void onLoadSuccess(List<InfoBean> infoBeanList);

        void onBannerLoaded(List<InfoBean> infoBeanList);

        void onNoBanner();

        void onResourceLoaded(List<ResourceBean> resourceList);

        void onCachedBannerLoaded(List<InfoBean> infoBeanList);

        /**
         * Cached results are delivered separately from fresh ones, so a view can show them before
         * fresh data arrives.
         */
        void onCachedListLoaded(List<InfoBean> infoBeanList);

        void onLoadFail();

    }

    public interface Presenter {

    }

}
