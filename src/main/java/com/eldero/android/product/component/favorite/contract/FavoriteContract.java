/*
 * Declares the callbacks the favorite-articles screen offers its presenter: show the loaded items,
 * show an empty state, require login or show a message, while Presenter declares no methods.
 */
package com.eldero.android.product.component.favorite.contract;

import com.eldero.android.product.component.infolist.InfoBean;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class FavoriteContract {
    public interface View extends BaseView {

        void showLoginRequired();

        void showEmptyView();

        void showMessage(String msg);

        void showFavorites(List<InfoBean> favoriteInfos);
    }

    public interface Presenter {

    }
}
