/*
 * Sends form or multipart POSTs through one shared OkHttp client and reports each outcome on the
 * main thread. Every public entry point builds a body and calls send. send adds the region header,
 * enqueues the call, checks the HTTP status, parses the JSON envelope and compares its code with
 * "200". The unwrap flag chooses between the envelope's data field, decrypted if requested, and
 * the whole response text, which uploads use. A null callback means results are dropped.
 */
package app.gateway;

import android.os.Handler;
import android.os.Looper;

import app.http.callback.ResultCallback;
import app.util.CipherUtils;
import app.util.CityData;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 网关请求
 * 调用：POST {gatewayUrl}invoke，表单 appcode、method、encrypt(0/1)、params(参数 JSON)
 * 上传：POST {gatewayUrl}upload，multipart：同上字段加文件
 * 签名：POST {signUrl} 表单为参数，返回签名；再 POST {gatewayUrl}jpaas 表单为参数加 sign
 * 请求头 eco_gray_cookie_code 为所选地区编码（CityData.selectedCode）
 * 返回：{"code":"200","success":true,"message":"...","data":"业务数据文本"}，code 非 200 走 onFailure
 * 回调在主线程
 */
public class GatewayClient {
    /**
     * One client serves every call so connections and threads are pooled; the 30-second limits
     * apply separately to connect, read and write.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * 调用网关方法，成功回调业务数据 data
     */
    public static void invokeGateway(String appCode, String method, Map<?, ?> params, ResultCallback<String> callback) {
        invoke(appCode, method, params, false, callback);
    }

    /**
     * Sends the same request as invokeGateway: no encryption, and the data field comes back.
     */
    public static void request(String appCode, String method, Map<?, ?> params, ResultCallback<String> callback) {
        invoke(appCode, method, params, false, callback);
    }

    /**
     * 调用网关方法，encrypt 时服务端加密返回数据，这里用 AppConfig.privateKey 解密
     */
    public static void invokeGatewayDecrypted(String appCode, String method, Map<?, ?> params, boolean encrypt,
                                              ResultCallback<String> callback) {
        invoke(appCode, method, params, encrypt, callback);
    }

    private static void invoke(String appCode, String method, Map<?, ?> params, boolean encrypt,
                               ResultCallback<String> callback) {
        // A null appCode or method becomes an empty field, because FormBody.add does not accept
        // null; params is sent as a JSON object string, {} when null.
        FormBody body = new FormBody.Builder()
                .add("appcode", appCode == null ? "" : appCode)
                .add("method", method == null ? "" : method)
                .add("encrypt", encrypt ? "1" : "0")
                .add("params", toJson(params))
                .build();
        // encrypt sets both the form flag and the local decryption of the data field.
        send(AppConfig.gatewayUrl + "invoke", body, true, encrypt, callback);
    }

    /**
     * 上传文件：单个文件 fileKey/file，或多个文件 files（字段名 → 文件）；成功回调完整返回文本
     */
    public static void gatewayUpload(String appCode, String method, Map<?, ?> params, String fileKey, File file,
                                     Map<String, File> files, ResultCallback<String> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("appcode", appCode == null ? "" : appCode)
                .addFormDataPart("method", method == null ? "" : method)
                .addFormDataPart("params", toJson(params));
        MediaType stream = MediaType.parse("application/octet-stream");
        if (fileKey != null && file != null) {
            // The single file and the file map may be sent together; each part carries its file
            // name and the octet-stream type.
            builder.addFormDataPart(fileKey, file.getName(), RequestBody.create(stream, file));
        }
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue().getName(), RequestBody.create(stream, entry.getValue()));
            }
        }
        // unwrap is false, so a successful upload returns the whole envelope text rather than just
        // data.
        send(AppConfig.gatewayUrl + "upload", builder.build(), false, false, callback);
    }

    /**
     * 请求签名服务为参数签名，成功回调签名
     */
    public static void requestSign(Map<?, ?> params, ResultCallback<String> callback) {
        // Params go as plain form fields here, not as a params JSON; the signature is the
        // envelope's data field.
        send(AppConfig.signUrl, form(params, null), true, false, callback);
    }

    /**
     * 携带签名提交参数，成功回调业务数据
     */
    public static void postSignedData(String sign, Map<?, ?> params, ResultCallback<String> callback) {
        // sign is added as one more form field after the params, so a params key named sign would
        // be sent twice.
        send(AppConfig.gatewayUrl + "jpaas", form(params, sign), true, false, callback);
    }

    private static FormBody form(Map<?, ?> params, String sign) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                // Keys and values are converted with String.valueOf and null values become empty,
                // so a null key is sent as the text null.
                builder.add(String.valueOf(entry.getKey()), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        if (sign != null) {
            builder.add("sign", sign);
        }
        return builder.build();
    }

    /**
     * Every value is stored as a string, so the number 5 becomes "5" in the JSON and a nested map
     * becomes its toString text.
     */
    private static String toJson(Map<?, ?> params) {
        JSONObject json = new JSONObject();
        if (params != null) {
            try {
                for (Map.Entry<?, ?> entry : params.entrySet()) {
                    json.put(String.valueOf(entry.getKey()), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }

    private static void send(String url, RequestBody body, boolean unwrap, boolean decrypt, ResultCallback<String> callback) {
        Request request;
        try {
            Request.Builder builder = new Request.Builder().url(url).post(body);
            // 按地区灰度发布
            if (CityData.selectedCode != null && !CityData.selectedCode.isEmpty()) {
                builder.header("eco_gray_cookie_code", CityData.selectedCode);
            }
            request = builder.build();
        } catch (IllegalArgumentException e) {
            deliverFailure(callback, -1, "网关地址无效：" + url);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callback, -1, "网络请求失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full before the status check, and reading it with string()
                // also closes it.
                String text = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    // A non-2xx HTTP status is reported with the HTTP code as the error number.
                    deliverFailure(callback, response.code(), "服务器错误：" + response.code());
                    return;
                }
                JSONObject reply;
                try {
                    reply = new JSONObject(text);
                } catch (Exception e) {
                    deliverFailure(callback, -1, "返回数据格式错误");
                    return;
                }
                String code = reply.optString("code", "");
                if (!"200".equals(code)) {
                    int errno;
                    try {
                        // A numeric envelope code such as "500" becomes 500; a missing or
                        // non-numeric code becomes -1.
                        errno = Integer.parseInt(code);
                    } catch (NumberFormatException e) {
                        errno = -1;
                    }
                    deliverFailure(callback, errno, reply.optString("message", "请求失败"));
                    return;
                }
                if (!unwrap) {
                    deliverSuccess(callback, text);
                    return;
                }
                // A missing data field gives an empty string rather than a failure.
                String data = reply.optString("data", "");
                if (decrypt) {
                    data = CipherUtils.decrypt(data, AppConfig.privateKey);
                    // A null result from CipherUtils.decrypt is treated as a decryption failure.
                    if (data == null) {
                        deliverFailure(callback, -1, "返回数据解密失败");
                        return;
                    }
                }
                deliverSuccess(callback, data);
            }
        });
    }

    private static void deliverSuccess(ResultCallback<String> callback, String data) {
        if (callback != null) {
            // OkHttp delivers results on its own thread, so each result is posted to the main
            // looper before the callback runs.
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(data));
        }
    }

    private static void deliverFailure(ResultCallback<String> callback, int code, String msg) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(code, msg));
        }
    }
}
