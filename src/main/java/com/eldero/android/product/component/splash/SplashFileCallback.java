/*
 * Handles a file request result: when the presenter still has a view, it shows the downloaded file
 * as the splash background, or the model's local splash path on failure.
 */
package com.eldero.android.product.component.splash;

import java.io.File;

import app.http.callback.ResultCallback;

class SplashFileCallback extends ResultCallback<File> {

    SplashPresenter presenter;

    SplashFileCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int errcode, String failReason) {
        // With no view there is nothing to draw into, so the failure is dropped.
        if (presenter.getSplashView() != null) {
            String path = presenter.getSplashModel().getLocalSplashPath();
            presenter.getSplashView().showSplashBackground(path);
        }
    }

    @Override
    public void onSuccess(File data) {
        if (presenter.getSplashView() != null) {
            presenter.getSplashView().showSplashBackground(data.getPath());
        }
    }
}
