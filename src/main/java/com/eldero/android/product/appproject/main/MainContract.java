/*
 * Groups the empty presenter interface with the view callbacks that MainPresenter invokes after
 * loading the notice.
 */
package com.eldero.android.product.appproject.main;

import com.eldero.android.complat.base.BaseView;

public class MainContract {
    public interface Presenter {
    }

    public interface View extends BaseView {
        void checkPhoneStatePermission();

        void showNotice(String title, String text, String type);
    }
}
