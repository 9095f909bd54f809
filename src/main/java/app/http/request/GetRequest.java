/*
 * Collects query parameters in insertion order and issues a GET to the base path. The String
 * response is delivered to a ResultCallback on the main thread, with the network work on IO.
 */
package app.http.request;

import app.http.api.ApiService;
import app.http.callback.ResultCallback;
import app.http.client.RxSchedulers;
import app.http.observer.ResultObserver;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetRequest extends BaseRequest {

    public Map<String, String> params;

    public GetRequest(String basePath) {
        super(basePath);
        this.params = new LinkedHashMap<>();
    }

    /**
     * 添加请求参数
     * @param key String
     * @param value String
     * @return GetRequest
     */
    public GetRequest addParam(String key, String value) {
        // A null key or value is skipped silently. A repeated key replaces the value but keeps its
        // first position in the LinkedHashMap.
        if (key != null && value != null) {
            this.params.put(key, value);
        }
        return this;
    }

    /**
     * 创建API服务
     * @param <T> T
     * @return Observable
     */
    public <T> Observable<String> buildCall() {
        ApiService apiService = super.create(ApiService.class);
        // The base path goes through @Url, so it is resolved against the base URL the Retrofit
        // instance was built with.
        return apiService.get(super.basePath, this.params);
    }

    /**
     * 执行请求
     * @param callback ResultCallback<String>
     */
    public void get(ResultCallback<String> callback) {
        this.buildCall().compose(RxSchedulers.getSchedulersTransformer())
                .subscribe(new ResultObserver<>(callback));
    }

    /**
     * 绑定生命周期
     * 这样可以使RxJava在View上绑定生命周期，从而避免内存泄露和View对象非空判断
     */
    public <E> void getWithLifecycle (LifecycleProvider<E> provider, E event, ResultCallback<String> callback) {
        // On the lifecycle event the stream completes without calling the callback, so no result
        // reaches a destroyed view.
        this.buildCall()
                .compose(provider.bindUntilEvent(event))
                .compose(RxSchedulers.getSchedulersTransformer())
                .subscribe(new ResultObserver<>(callback));
    }
}
