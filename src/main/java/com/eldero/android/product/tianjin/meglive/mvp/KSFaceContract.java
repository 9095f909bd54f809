package com.eldero.android.product.tianjin.meglive.mvp;

import lib.framework.core.base.mvp.BaseView;

public class KSFaceContract {
    public interface Presenter {

    }

    public interface View extends BaseView {
        void showResult(String level, String name, String idCardNo);
    }
}
