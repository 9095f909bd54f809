package com.eldero.android.product.tianjin.news.mvp;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.List;

public class TjNewsMainContract {

    public interface View extends BaseView {
        /**
         * Called when loadColumns ends: with the stored columns, or with null when they could not
         * be read.
         */
        void showColumns(List<ResourceBean> columnList);
    }

    public interface Presenter {
    }
}
