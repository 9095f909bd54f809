/*
 * Starts the EsscSDK on the main URL with the received text as its query, and shows any non-empty
 * failure message as a short toast.
 */
package com.eldero.android.product.tianjin.user.activity;

import app.http.callback.ResultCallback;
import app.util.StringUtils;
import app.util.ToastUtils;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;

class TjMineSdkCallback extends ResultCallback<String> {

    /**
     * Must be set before onSuccess runs, since it is passed to startSdk.
     */
    TjMineActivity activity;

    @Override
    public void onSuccess(String result) {
        if(!StringUtils.isEmpty(result)){
            // e.g. a result of "a=1" opens the main URL followed by "?a=1"; an empty result starts
            // nothing.
            EsscSDK.getInstance().startSdk(activity, Biap.getInstance().getMainUrl()+"?"+result,new TjMineSdkResultCallback(this));
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // An empty message shows no toast.
        if(!StringUtils.isEmpty(msg)) ToastUtils.showTextShort(msg);
    }
}
