package app.http.request;

import android.text.TextUtils;

import app.http.client.RetrofitFactory;

import retrofit2.Retrofit;

public class BaseRequest {
    public String basePath = ""; // 请求路径
    public Retrofit retrofit;

    public BaseRequest() {
        this("");
    }

    /**
     * 请求包括查询参数
     * @param basePath String
     */
    public BaseRequest(String basePath) {
        this(basePath, null);
    }

    /**
     * 请求包括进度监听
     * @param basePath String
     * @param progressListener ProgressListener
     */
    public BaseRequest(String basePath, ProgressListener progressListener) {
        if (!TextUtils.isEmpty(basePath)) {
            this.basePath = basePath;
        }
        this.retrofit = RetrofitFactory.getInstance().createRetrofit(progressListener);
    }

    /**
     * 根据接口实例创建对应Retrofit服务对象
     * @param service Class<T extends ApiService>
     * @param <T> T
     * @return T
     */
    public <T> T create(Class<T> service) {
        return this.retrofit.create(service);
    }
}
