/*
 * Shows a successful, non-empty column list on the presenter's view; an empty or null list, a
 * detached view and any failure change nothing.
 */
package com.eldero.android.product.tianjin.qjd.mvp;

import app.http.callback.ResultCallback;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.List;

/**
 * 栏目列表数据回调
 */

class QjdColumnListCallback extends ResultCallback<List<ResourceBean>> {

    /**
     * Must be assigned before a response arrives, since onSuccess reads it without a null check.
     */
    QjdPresenter presenter;

    @Override
    public void onSuccess(List<ResourceBean> response) {
        if(response != null && response.size() > 0){
            if(presenter.getView() != null) {
                presenter.getView().showColumnList(response);
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {

    }

}
