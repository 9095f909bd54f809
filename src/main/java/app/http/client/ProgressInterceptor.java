/*
 * OkHttp interceptor that passes the request on unchanged and replaces the response body with a
 * ProgressResponseBody bound to the listener given at construction.
 */
package app.http.client;

import app.http.request.ProgressListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 下载进度拦截器：用 ProgressResponseBody 包装响应体
 */
public class ProgressInterceptor implements Interceptor {
    // 进度监听器
    public ProgressListener progressListener;

    public ProgressInterceptor(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // A response without a body passes through untouched, since there is nothing to track.
        if (response.body() == null) {
            return response;
        }
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), progressListener))
                .build();
    }
}
