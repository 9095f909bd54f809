/*
 * Declares the callbacks the favorite-apps screen offers its presenter: one to show the loaded
 * light apps and one to show a message, while Presenter declares no methods.
 */
package com.eldero.android.product.component.favorite.contract;

import com.eldero.android.product.component.lightapp.LightAppBean;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class FavoriteAppContract {
    public interface View extends BaseView {

        void showFavoriteApps(List<LightAppBean> lightAppBeans);

        void showMessage(String msg);
    }

    public interface Presenter {

    }
}
