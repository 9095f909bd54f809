/*
 * Handles the first stage of a signed gateway call. It receives the signature for params, then
 * posts the signed data through GatewayClient. The response goes to a DecryptCallback, which reads
 * this instance's decrypt flag and JavaScript callback. If signing fails, the error is reported
 * and nothing is posted.
 */
package com.eldero.android.weexlib.request;

import com.taobao.weex.bridge.JSCallback;

import app.http.callback.ResultCallback;
import app.gateway.GatewayClient;
import app.ui.ResultMaps;

import java.util.Map;

public class RequestCallback extends ResultCallback<String> {
    public final Map params;
    public final JSCallback callback;
    /**
     * Read by DecryptCallback to decide whether the response needs decrypting.
     */
    public final Boolean decrypt;

    public RequestCallback(RequestModule requestModule, Map params, Boolean decrypt, JSCallback callback) {
        this.params = params;
        this.decrypt = decrypt;
        this.callback = callback;
    }


    // 签名成功后携带签名提交请求
    @Override
    public void onSuccess(String model) {
        // DecryptCallback keeps a reference to this instance so that it can reach the decrypt flag
        // and the JavaScript callback.
        GatewayClient.postSignedData(model, params, new DecryptCallback(this));
    }

    @Override
    public void onFailure(int code, String errorMsg) {
        if (callback != null) {
            callback.invoke(ResultMaps.makeError(errorMsg));
        }
    }
}
