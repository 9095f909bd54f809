/*
 * Defines the home view's callbacks: render resource sections, show the empty state, or show a
 * message; the Presenter interface declares nothing.
 */
package com.eldero.android.product.component.home;

import com.eldero.android.product.component.column.ResourceBean;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class HomeContract {
    public interface View extends BaseView {
        void showResources(List<ResourceBean> list);
        void showEmpty();
        void showMessage(String msg);
    }
    
    public interface Presenter {
    }
}
