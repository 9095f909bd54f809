/*
 * Defines the callbacks a screen must offer to receive column lists, area lists, loading and error
 * signals.
 */
package com.eldero.android.product.tianjin.qjd.mvp;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.List;

public class QjdContract {
    public interface View extends BaseView {
        void showColumnList(List<ResourceBean> columnlist);
        void showAreaList(List<QjdAreaEntity> arealist);
        void hideLoading();
        void showError(String errMsg);
    }

    /**
     * Declares no methods, so a presenter's own public methods form its real interface.
     */
    public interface Presenter {

    }
}
