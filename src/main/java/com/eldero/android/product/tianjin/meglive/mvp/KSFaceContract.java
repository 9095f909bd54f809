/*
 * Face verification contract: the presenter side declares nothing, and the view shows a level, a
 * name and an ID card number.
 */
package com.eldero.android.product.tianjin.meglive.mvp;

import com.eldero.android.complat.base.BaseView;

public class KSFaceContract {
    public interface Presenter {

    }

    public interface View extends BaseView {
        void showResult(String level, String name, String idCardNo);
    }
}
