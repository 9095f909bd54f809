package com.eldero.android.product.component.singleinfo;

import shared.platform.kit.core.mvp.BaseView;

public class SingleInfoContract {

    public interface View extends BaseView {

        void showContent(String html);
    }

    public interface Presenter {
    }
}
