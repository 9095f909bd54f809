package com.eldero.android.product.tianjin.news.mvp;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.List;

public class TjNewsMainContract {

    public interface View extends BaseView {
        /**
         * Called only when loadColumns succeeds. Failures never reach the view.
         */
        void showColumns(List<ResourceBean> columnList);
    }

    public interface Presenter {
    }
}
