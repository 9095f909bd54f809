/*
 * Defines the view contract for the user page, which receives a UserInfoBean to display, and an
 * empty presenter contract.
 */
package com.eldero.android.product.tianjin.user.mvp;

import com.eldero.android.product.component.user.UserInfoBean;

import com.eldero.android.complat.base.BaseView;

public class TJMineContract {

    public interface View extends BaseView {

        void showUserInfo(UserInfoBean userInfo);
    }

    public interface Presenter {

    }
}
