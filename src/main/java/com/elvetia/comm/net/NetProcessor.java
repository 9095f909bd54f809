/*
 * Sends one multipart form POST per startWork call. Each param becomes a text part (via
 * String.valueOf), each FOSReqEntity becomes a file part, and each header is added to the request.
 * The call runs synchronously on a new thread through one shared OkHttpClient with 15 s connect
 * and 30 s read timeouts. The listener gets the body text, or null on an error status, a missing
 * body or an exception.
 */
package com.elvetia.comm.net;

import com.elvetia.comm.net.mode.FOSReqEntity;
import com.elvetia.comm.util.FOSAWLogger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 以 multipart/form-data POST 参数与文件，在后台线程请求，结果（失败为 null）交给监听器
 */
public class NetProcessor {

    /**
     * One static client shares its connection pool and threads across all instances.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private final String url;
    private final Map<String, Object> params;
    private final Map<String, String> headers;
    private final List<FOSReqEntity> files;
    private final FOSResponseListener listener;

    public NetProcessor(String url, Map<String, Object> params, Map<String, String> headers,
                        List<FOSReqEntity> files, FOSResponseListener listener) {
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.files = files;
        this.listener = listener;
    }

    public void startWork() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The listener runs on this worker thread, not the main thread, so any UI work
                // must be posted back.
                listener.getResult(execute());
            }
        }, "fos-net").start();
    }

    private String execute() {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // params, files and headers are iterated without null checks, so each must be non-null.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
        }
        for (FOSReqEntity file : files) {
            // valueOf matches the constant name, so mediaType must be "IMAGE"; any other string
            // throws IllegalArgumentException before the try below.
            String contentType = FOSMediaType.valueOf(file.getMediaType()).getContentType();
            body.addFormDataPart(file.getKey(), file.getFileName(),
                    RequestBody.create(MediaType.parse(contentType), file.getData()));
        }
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
        // try-with-resources closes the response on every path; the body is read inside it, before
        // the close.
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                FOSAWLogger.e("http " + response.code());
                return null;
            }
            return response.body().string();
        } catch (Exception e) {
            FOSAWLogger.e(e.getMessage());
            return null;
        }
    }
}
