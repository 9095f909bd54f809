/*
 * Interfaces that link the cache screen: the model reports results to the presenter through
 * Callback, and the presenter sends the formatted size to View.
 */
package com.eldero.android.product.appproject.navigation;

import com.eldero.android.complat.base.BaseView;

public class NavigationContract {

    public interface Callback {

        void onCacheCleared();

        void onCacheSizeComputed(String sizeString);

    }

    public interface View extends BaseView {

        void showCacheSize(String sizeString);

    }

    public interface Presenter {
    }

}
