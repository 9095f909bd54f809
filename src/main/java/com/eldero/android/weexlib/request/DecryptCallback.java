/*
 * Handles the second stage of a signed gateway call. It takes the response body, decrypts it with
 * AppConfig.privateKey when the originating RequestCallback asks for that, and parses it into a
 * success map for that callback's JavaScript callback.
 */
package com.eldero.android.weexlib.request;

import com.alibaba.fastjson.JSON;

import app.http.callback.ResultCallback;
import app.gateway.AppConfig;
import app.util.CipherUtils;
import app.ui.ResultMaps;

import java.util.Map;

public class DecryptCallback extends ResultCallback<String> {

    public final RequestCallback requestCallback;

    public DecryptCallback(RequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public void onSuccess(String model) {
        // Decryption replaces the body with its plaintext. A null here, whether from the body or
        // from decryption, is reported as a data failure.
        if (requestCallback.decrypt) {
            model = CipherUtils.decrypt(model, AppConfig.privateKey);
        }
        if (model == null) {
            if (requestCallback.callback != null) {
                requestCallback.callback.invoke(ResultMaps.makeError("获取数据失败"));
            }
            return;
        }
        if (requestCallback.callback != null) {
            // The body must be a JSON object; its entries become the success payload.
            Map<String, Object> map = JSON.parseObject(model, Map.class);
            requestCallback.callback.invoke(ResultMaps.makeSuccess(map, "获取数据成功"));
        }
    }

    @Override
    public void onFailure(int code, String errorMsg) {
        if (requestCallback.callback != null) {
            requestCallback.callback.invoke(ResultMaps.makeError(errorMsg));
        }
    }
}
