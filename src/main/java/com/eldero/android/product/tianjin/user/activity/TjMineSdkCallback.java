package com.eldero.android.product.tianjin.user.activity;

import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.utils.StringUtil;
import com.eldero.android.complat.utils.ToastUtil;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;

/**
 * Starts the ESSC SDK, appending the server reply as the query after "?" on Biap's main URL.
 * activity must be set before the reply arrives.
 */
class TjMineSdkCallback extends HttpCallback<String> {

    TjMineActivity activity;

    @Override
    public void onSuccess(String result) {
        // An empty reply starts nothing.
        if(!StringUtil.isEmpty(result)){
            EsscSDK.getInstance().startSdk(activity, Biap.getInstance().getMainUrl()+"?"+result,new TjMineSdkResultCallback(this));
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // Only a non-empty failure message is shown.
        if(!StringUtil.isEmpty(msg)) ToastUtil.show(msg);
    }
}
