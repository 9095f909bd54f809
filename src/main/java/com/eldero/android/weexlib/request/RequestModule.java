/*
 * Exposes two JavaScript network calls. request parses its JSON argument into the url, type, data
 * and header fields, and postRequest immediately reads those fields. postRequest turns data and
 * header into string maps, sends them through RequestService and reports the parsed JSON result or
 * an error. requestJPaaS builds a fixed gateway parameter map and has GatewayClient sign it first.
 * RequestCallback and DecryptCallback then carry the request through posting and decoding.
 */
package com.eldero.android.weexlib.request;

import com.alibaba.fastjson.JSON;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import app.http.ApiConfig;
import app.http.callback.ResultCallback;
import app.http.client.RxSchedulers;
import app.http.observer.ResultObserver;
import app.sdk.core.base.service.RequestService;
import app.gateway.GatewayClient;
import app.ui.ResultMaps;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestModule extends WXModule {

    /**
     * Each request call overwrites url, type, data and header, so these fields only ever hold the
     * most recent call's values.
     */
    private String url;
    private String type;


    private String data;
    private String header;


    /**
     * Flattens a JSON object by one level using String.valueOf. For example, {"a":1,"b":{"c":2}}
     * becomes a="1" and b="{\"c\":2}".
     */
    private Map<String, String> jsonObject2Map(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                map.put(key, String.valueOf(json.get(key)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Sends a GET only when type is exactly "get". Any other value, including "" or "GET", sends a
     * POST. The call goes through the shared scheduler transformer, and the anonymous callback
     * below answers JavaScript.
     */
    private void postRequest(JSCallback callback) {
        // Both maps start empty, so a blank data or header string sends no entries.
        Map<String, String> params = new HashMap<>();

        Map<String, String> headerData = new HashMap<>();
        try {
            // Empty data sends no parameters. If the data or header JSON fails to parse, the error
            // is reported through the callback and no request is sent.
            if (data != null && !"".equals(data)) {
                params = jsonObject2Map(new JSONObject(data));
            }
            if (header != null && !"".equals(header)) {
                headerData = jsonObject2Map(new JSONObject(header));
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.invoke(ResultMaps.makeError("参数错误"));
            }
            return;
        }

        ("get".equals(type) ? ApiConfig.newBaseRequest().create(RequestService.class).get(headerData, url, params)
                : ApiConfig.newBaseRequest().create(RequestService.class).post(headerData, url, params))
                .compose(RxSchedulers.getSchedulersTransformer())
                .subscribe(new ResultObserver(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String model) {
                        // A null body is reported as a data failure rather than parsed.
                        if (model == null) {
                            if (callback != null) {
                                callback.invoke(ResultMaps.makeError("获取数据失败"));
                            }
                            return;
                        }
                        if (callback != null) {
                            // A non-null body is parsed as a JSON object, and that map becomes the
                            // success payload.
                            Map<String, Object> map = JSON.parseObject(model, Map.class);
                            callback.invoke(ResultMaps.makeSuccess(map, "获取数据成功"));
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        if (callback != null) {
                            // The server or transport message is passed through as it is, and the
                            // code is discarded.
                            callback.invoke(ResultMaps.makeError(errorMsg));
                        }
                    }
                }));
    }

    @JSMethod
    public void request(String param, JSCallback callback) {
        try {
            JSONObject json = new JSONObject(param);
            url = json.optString("url");
            if (url != null) {
                url = url.trim();
            }
            data = json.optString("data");
            if (data != null) {
                data = data.trim();
            }

            header = json.optString("header");
            if (header != null) {
                header = header.trim();
            }

            // Unlike the other fields, type is not trimmed, so " get" falls through to POST.
            type = json.optString("type");

            // If param is not valid JSON, the error is logged and reported through the callback.
            postRequest(callback);
        } catch (JSONException e) {
            // Only parsing param can throw JSONException here, because postRequest handles its own
            // parse errors.
            e.printStackTrace();
            if (callback != null) {
                callback.invoke(ResultMaps.makeError("参数错误"));
            }
        }
    }

    @JSMethod
    public void requestJPaaS(String param, JSCallback callback) {
        try {
            JSONObject json = new JSONObject(param);
            String appid = json.optString("appid");
            String interfaceid = json.optString("interfaceid");
            // Concatenating with "" turns a missing value into "null" and an object into its JSON
            // text, for example {"k":1}.
            String bizcontent = "" + json.opt("bizcontent");
            // Defaults to false when the key is missing.
            Boolean decryptrsa = json.optBoolean("decryptrsa");
            Map params = new HashMap();
            params.put("app_id", appid);
            params.put("interface_id", interfaceid);
            params.put("version", "1.0");
            params.put("biz_content", bizcontent);
            params.put("charset", "UTF-8");
            // The timestamp is milliseconds since the epoch, written as a decimal string.
            params.put("timestamp", "" + new Date().getTime());
            params.put("origin", "1");

            GatewayClient.requestSign(params, new RequestCallback(this, params, decryptrsa, callback));
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.invoke(ResultMaps.makeError("参数错误"));
            }
        }
    }

}
