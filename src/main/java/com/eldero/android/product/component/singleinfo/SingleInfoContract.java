/*
 * Declares the callbacks the presenter uses to show article HTML, an empty state or a toast
 * message.
 */
package com.eldero.android.product.component.singleinfo;

import com.eldero.android.complat.base.BaseView;

public class SingleInfoContract {

    public interface View extends BaseView {

        void showContent(String html);
        void showEmpty();
        void showToast(String text);
    }

    public interface Presenter {
    }
}
