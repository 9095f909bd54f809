/*
 * Forwards cache requests from the fragment to NavigationModel and turns the callbacks into view
 * updates. Each request passes its own anonymous Callback, and only the method that matches the
 * request does anything. After a clear finishes, the presenter re-measures the cache, so the view
 * shows the new size and dismisses its progress dialog, and then shows a success toast.
 */
package com.eldero.android.product.appproject.navigation;

import com.eldero.android.product.R;

import com.eldero.android.complat.base.BasePresenter;
import app.util.ToastUtils;

import com.trello.rxlifecycle2.android.FragmentEvent;

public class NavigationPresenter extends BasePresenter<NavigationContract.View, FragmentEvent> implements NavigationContract.Presenter {

	private NavigationModel mNavigationModel;

	public NavigationPresenter() {
		mNavigationModel = new NavigationModel();
	}

	public void computeCacheSize() {
		mNavigationModel.computeCacheSize(new NavigationContract.Callback() {

			@Override
			public void onCacheSizeComputed(String sizeString) {
				// The view may already be detached by the time the background task finishes.
				if(getView() != null) {
					getView().showCacheSize(sizeString);
				}
			}

			@Override
			public void onCacheCleared() {
			}

		});

	}

	public void clearCache() {
		mNavigationModel.clearCache(new NavigationContract.Callback() {

			@Override
			public void onCacheCleared() {
				computeCacheSize();
				ToastUtils.showResourceShort(R.string.navigation_clearcache_success);
			}

			@Override
			public void onCacheSizeComputed(String sizeString) {
			}

		});
	}
}
