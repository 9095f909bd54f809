/*
 * Turns a JSON parameter string from a Weex script into an HTTP call and reports the outcome
 * through the script's callback. `request` parses the string into the url, data, header and type
 * fields. `postRequest` then reads those fields, builds the query and header maps, and sends a GET
 * or POST through the shared `HttpClient`. Every outcome, whether a parse failure, an HTTP
 * failure, a null body or success, ends in exactly one callback call through `error` or `success`.
 */
package com.eldero.android.jssdklib.request;

import com.alibaba.fastjson.JSON;
import com.eldero.android.api.HttpApi;
import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.http.transformer.SchedulerTransformer;
import com.eldero.android.complat.http.observer.CallbackObserver;
import com.eldero.android.utils.ResultUtil;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestModule extends WXModule {
    private String url;
    private String data;
    private String header;
    private String type;

    @JSMethod
    public void request(String param, final JSCallback callback) {
        // A JSONException is logged and reported through the callback, and no request is sent.
        try {
            JSONObject paramObject = new JSONObject(param);
            url = paramObject.getString("url").trim();
            data = paramObject.getString("data").trim();
            header = paramObject.getString("header").trim();
            // `getString` throws when url, data or header is missing, but type is optional. A
            // missing type gives an empty string, which later selects POST.
            type = paramObject.optString("type");
        } catch (JSONException e1) {
            e1.printStackTrace();
            error("参数错误", callback);
            return;
        }
        postRequest(callback);
    }

    private void postRequest(final JSCallback callback) {
        // This local map shadows the `header` field, which is why the raw header JSON below is
        // read as `this.header`.
        Map<String, String> header = new HashMap<>();

        Map<String, String> params = new HashMap<>();

        try {
            // An empty or null data string sends no parameters. A non-empty string that is not a
            // JSON object throws and is reported as a parameter error.
            if (data != null && !"".equals(data)) {
                JSONObject dataObject = new JSONObject(data);
                Iterator it = dataObject.keys();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    // Every value is flattened to a string. For example, `{"id":3,"tags":[1,2]}`
                    // becomes `id` → `"3"` and `tags` → `"[1,2]"`.
                    String value = String.valueOf(dataObject.get(key));
                    params.put(key, value);
                }
            }

            if (this.header != null && !"".equals(this.header)) {
                JSONObject headerObject = new JSONObject(this.header);
                Iterator it = headerObject.keys();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    String value = String.valueOf(headerObject.get(key));
                    header.put(key, value);
                }
            }

        } catch (Exception e1) {
            e1.printStackTrace();
            error("参数错误", callback);
            return;
        }

        Observable<String> observable;
        // The match is exact and case-sensitive, so "GET", "Get" or a missing type all send a
        // POST.
        if ("get".equals(type)) {
            observable = HttpClient.getInstance().create(HttpApi.class).get(header, url, params);
        } else {
            observable = HttpClient.getInstance().create(HttpApi.class).post(header, url, params);
        }
        observable.compose(SchedulerTransformer.<String>schedule())
                .subscribe(new CallbackObserver<>(new HttpCallback<String>() {
                    @Override
                    public void onFail(int code, String msg) {
                        error(msg, callback);
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (data == null) {
                            error("获取数据失败", callback);
                        } else {
                            try {
                                // Bodies that fastjson can parse as an object are returned as that
                                // object. If parsing throws, the raw text is returned instead, and
                                // both paths report success.
                                com.alibaba.fastjson.JSONObject object = JSON.parseObject(data);
                                success(object, "获取数据成功", callback);
                            } catch (com.alibaba.fastjson.JSONException e) {
                                success(data, "获取数据成功", callback);
                            }
                        }
                    }
                }));
    }

    /**
     * Both helpers tolerate a null callback, in which case the result is silently dropped.
     */
    private void error(String msg, final JSCallback callback) {
        if (callback != null)
            callback.invoke(ResultUtil.error(msg));
    }

    private void success(Object obj, String msg, final JSCallback callback) {
        if (callback != null)
            callback.invoke(ResultUtil.success(obj, msg));
    }
}
