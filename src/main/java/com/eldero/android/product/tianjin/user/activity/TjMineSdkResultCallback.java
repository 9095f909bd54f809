/*
 * Holds the TjMineSdkCallback that started the SDK, and is the listener passed to the SDK to
 * receive its result string.
 */
package com.eldero.android.product.tianjin.user.activity;

import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

class TjMineSdkResultCallback implements ESSCCallBack {

    final TjMineSdkCallback sdkCallback;

    TjMineSdkResultCallback(TjMineSdkCallback sdkCallback) {
        this.sdkCallback = sdkCallback;
    }

    @Override
    public void onESSCResult(String s) {

    }
}
