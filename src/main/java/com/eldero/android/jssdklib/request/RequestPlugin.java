/*
 * Bridges JavaScript HTTP calls to the app's network layer in two ways. The "request" action
 * copies the URL, query JSON, body JSON and method into fields, and sendRequest turns the JSON
 * into string maps and issues a GET or POST through ApiService. The "requestJPaaS" action builds
 * gateway parameters, has GatewayClient sign them, then posts the signed data and can decrypt the
 * reply. Both paths answer through the CallbackContext saved by execute, sending a JSON array, a
 * JSON object or plain text depending on how the response begins.
 */
package com.eldero.android.jssdklib.request;

import app.http.api.ApiService;
import app.gateway.AppConfig;
import app.gateway.GatewayClient;
import app.http.ApiConfig;
import app.http.callback.ResultCallback;
import app.http.client.RxSchedulers;
import app.http.observer.ResultObserver;
import app.util.CipherUtils;
import app.util.ToastUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求组件
 */
public class RequestPlugin extends CordovaPlugin {

    /**
     * These fields persist between calls; httpMethod in particular keeps its previous value when a
     * call supplies no method argument.
     */
    public String url, queryJson, bodyJson, httpMethod;
    public CallbackContext callbackContext;

    /**
     * Flattens one level: each value becomes its String.valueOf text, so {"page":1,"tags":[1]}
     * gives page "1" and tags "[1]". A key whose lookup throws is logged and left out, rather than
     * failing the whole map.
     */
    public final Map<String, String> jsonToMap(JSONObject jsonObject) {
        Map<String, String> map = new HashMap<String, String>();
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            try {
                String key = iterator.next();
                Object value = jsonObject.get(key);
                map.put(key, String.valueOf(value));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    public final void sendRequest() {
        // Copied to a local so the asynchronous reply goes to this call's callback even if a later
        // execute replaces the field.
        final CallbackContext callbackContext = this.callbackContext;
        Map<String, String> queryMap = new HashMap<>();
        Map<String, String> bodyMap = new HashMap<>();
        try {
            // Null or empty JSON text leaves an empty map. Malformed JSON reports an error and
            // returns before any network call.
            if (queryJson != null && !"".equals(queryJson)) {
                queryMap = jsonToMap(new JSONObject(queryJson));
            }
            if (bodyJson != null && !"".equals(bodyJson)) {
                bodyMap = jsonToMap(new JSONObject(bodyJson));
            }
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error(e.getMessage());
            return;
        }

        ("get".equals(httpMethod)
                ? ApiConfig.newBaseRequest().create(ApiService.class).get(bodyMap, url, queryMap)
                : ApiConfig.newBaseRequest().create(ApiService.class).post(bodyMap, url, queryMap))
            .compose(RxSchedulers.getSchedulersTransformer())
            .subscribe(new ResultObserver<String>(new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    try {
                        // A null body is still reported through success, with a fixed message text
                        // rather than an error.
                        if (data == null) {
                            callbackContext.success("获取数据失败");
                            return;
                        }
                        // The trimmed first character picks the reply type: " [1,2]" is sent as a
                        // JSONArray, "{...}" as a JSONObject, and anything else as a string. Text
                        // that starts like JSON but does not parse goes to error.
                        if (data.trim().startsWith("[")) {
                            callbackContext.success(new JSONArray(data));
                        } else if (data.trim().startsWith("{")) {
                            callbackContext.success(new JSONObject(data));
                        } else {
                            callbackContext.success(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callbackContext.error(e.getMessage());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    callbackContext.error(msg);
                }
            }));
    }

    public final void sendJPaaSRequest(String appId, String interfaceId, String bizContent, Boolean decryptRsa) {
        final CallbackContext callbackContext = this.callbackContext;
        // The same seven-entry map is given to both requestSign and postSignedData. The timestamp
        // is milliseconds since the epoch as decimal text.
        Map<String, String> jpaasBaseParams = new HashMap<String, String>();
        jpaasBaseParams.put("app_id", appId);
        jpaasBaseParams.put("interface_id", interfaceId);
        jpaasBaseParams.put("version", "1.0");
        jpaasBaseParams.put("biz_content", bizContent);
        jpaasBaseParams.put("charset", "UTF-8");
        jpaasBaseParams.put("timestamp", new Date().getTime() + "");
        jpaasBaseParams.put("origin", "1");

        // Two chained calls: the signing reply, data, is passed on to postSignedData. A failure at
        // either step ends in error with that step's message.
        GatewayClient.requestSign(jpaasBaseParams, new ResultCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                callbackContext.error(msg);
            }

            @Override
            public void onSuccess(String data) {
                GatewayClient.postSignedData(data, jpaasBaseParams, new ResultCallback<String>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        callbackContext.error(msg);
                    }

                    @Override
                    public void onSuccess(String data) {
                        // Decryption uses AppConfig.privateKey and runs before the null check, so
                        // if it yields null the result is reported like an empty reply.
                        if (decryptRsa) {
                            data = CipherUtils.decrypt(data, AppConfig.privateKey);
                        }
                        if (data == null) {
                            callbackContext.success("获取数据失败");
                            return;
                        }
                        try {
                            if (data.trim().startsWith("[")) {
                                callbackContext.success(new JSONArray(data));
                            } else if (data.trim().startsWith("{")) {
                                callbackContext.success(new JSONObject(data));
                            } else {
                                callbackContext.success(data);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callbackContext.error(e.getMessage());
                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // This flag gates the whole plugin. While it is off, every action returns true after a
        // toast and the callback is never answered.
        if (!AppConfig.loginEnabled) {
            ToastUtils.showTextShort("网络请求组件未被开启");
            return true;
        }
        this.callbackContext = callbackContext;
        if ("request".equals(action)) {
            // Arguments 0 to 2 are required, since getString throws on a missing index, and each
            // is trimmed. With exactly four arguments the method is index 3; with five or more it
            // is index 4; with three it stays as before. Example: ["/list","{}","{\"a\":1}","get"]
            // gives a GET.
            url = args.getString(0).trim();
            queryJson = args.getString(1).trim();
            bodyJson = args.getString(2).trim();
            if (args.length() == 4) {
                httpMethod = args.getString(3);
            } else if (args.length() > 4) {
                httpMethod = args.getString(4);
            }
            sendRequest();
            return true;
        } else if ("requestJPaaS".equals(action)) {
            JSONObject option = args.optJSONObject(0);
            // A missing option object returns true without calling the gateway or answering the
            // callback. Missing keys become empty strings, and decryptRSA defaults to false.
            if (option != null) {
                String appId = option.optString("app_id", "").trim();
                String interfaceId = option.optString("interface_id").trim();
                String bizContent = option.optString("biz_content").trim();
                Boolean decryptRsa = option.optBoolean("decryptRSA", false);
                sendJPaaSRequest(appId, interfaceId, bizContent, decryptRsa);
            }
            return true;
        }
        return false;
    }

}
