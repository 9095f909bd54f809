/*
 * Declares the callbacks a column screen implements to receive resource lists, either plain or
 * filtered, plus an empty presenter interface.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class ColumnContract {
    public interface View extends BaseView {
        void showResourceList(List<ResourceBean> list);
        void showFilteredResourceList(List<ResourceBean> list);
    }

    public interface Presenter{

    }
}
