/*
 * A singleton that holds the base URL, read from ApiConfig once when the instance is created. Each
 * createRetrofit call builds a new OkHttpClient and Retrofit pair with a String converter and an
 * RxJava2 call adapter. The application interceptors run in the order they are added: logging,
 * then rewriting the URL through ServerAddress.redirect, then adding a header when
 * CityData.selectedCode is set. A progress interceptor is added as a network interceptor only when
 * a listener is given.
 */
package app.http.client;

import app.http.ApiConfig;
import app.http.request.ProgressListener;
import app.gateway.ServerAddress;
import app.util.CityData;
import app.util.LogUtils;
import app.util.StringUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * retrofit单例对象工厂
 */
public class RetrofitFactory {
    // 实例对象
    public static volatile RetrofitFactory instance;
    // 请求根url路径
    public String baseUrl;

    public RetrofitFactory() {
        // The URL is captured only here, so changing ApiConfig's base URL after the singleton
        // exists does not affect clients built later.
        this.baseUrl = ApiConfig.getBaseUrl();
    }

    /**
     * 获取实例对象
     * @return RetrofitFactory
     */
    public static RetrofitFactory getInstance() {
        // The volatile field plus the second null check inside the lock ensures concurrent first
        // callers share one instance.
        if (instance == null) {
            synchronized (RetrofitFactory.class) {
                if (instance == null) {
                    instance = new RetrofitFactory();
                }
            }
        }
        return instance;
    }

    /**
     * 创建Retrofit对象
     * @param progressListener 进度监听器：若需要监听则传入
     * @return Retrofit
     */
    public Retrofit createRetrofit(ProgressListener progressListener) {
        // Each call builds a new client and Retrofit, so the per-request progress listener stays
        // bound to this request only.
        return this.createRetrofitBuilder(progressListener).build();
    }

    /**
     * 创建Retrofit构建器
     * @param progressListener 进度监听器
     * @return Retrofit.Builder
     */
    public final Retrofit.Builder createRetrofitBuilder(ProgressListener progressListener) {
        // The scalars converter makes String response types work, matching the Observable<String>
        // methods in ApiService.
        return new Retrofit.Builder()
                .client(this.createOkHttpClient(progressListener)) // 设置OKHttpClient客户端
                .baseUrl(this.baseUrl)
                //添加retrofit数据转换器 (需要导入 com.squareup.retrofit2:converter-scalars 依赖框架)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    /**
     * 创建OKHttpClient客户端
     * @param progressListener 进度监听器
     * @return OKHttpClient
     */
    public final OkHttpClient createOkHttpClient(ProgressListener progressListener) {
        // Because logging runs first, it logs the request before the URL rewrite and before the
        // city header are applied.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(this.createLoggingInterceptor())
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(ServerAddress.redirect(chain.request().url().toString())).build()))
                .addInterceptor(chain -> {
                    Request originalRequest = chain.request();
                    // With no selected code, the request passes through without the extra header.
                    if(StringUtils.isEmpty(CityData.selectedCode)){
                        return chain.proceed(originalRequest);
                    }else{
                        Request newRequest = originalRequest.newBuilder()
                                .header("eco_gray_cookie_code", CityData.selectedCode)
                                .build();
                        return chain.proceed(newRequest);
                    }
                });

        // 如果存在进度监听器则添加拦截器
        if (progressListener != null) {
            // Network interceptors run after all application interceptors, on the request actually
            // sent over the network.
            builder.addNetworkInterceptor(new ProgressInterceptor(progressListener));
        }
        return builder.build();
    }

    /**
     * 创建日志拦截器
     * @return HttpLoggingInterceptor
     */
    public final HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor.Logger logger = s -> LogUtils.log("complat_http", s);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(logger);
        // The HEADERS level logs request and response lines and headers but no bodies, so streamed
        // download bodies are not read by logging.
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        return interceptor;
    }
}
