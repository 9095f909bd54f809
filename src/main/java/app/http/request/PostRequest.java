/*
 * Sends a POST in one of three body modes, chosen in buildCall: a non-empty JSON string, then a
 * prebuilt RequestBody, then url-encoded form parameters. Only one mode is sent; for example,
 * setting JSON drops any form parameters. The response arrives as a String on the main thread
 * through ResultObserver.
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest {

    public Map<String, Object> formParams; // 普通表单参数
    public String jsonBody; // JSON字符串提交
    /**
     * This body is used only when jsonBody is null or empty.
     */
    public RequestBody requestBody; // 请求体直接提交

    public PostRequest(String basePath) {
        super(basePath);
        this.formParams = new LinkedHashMap<>();
    }

    /**
     * 添加普通表单参数
     * @param key String
     * @param value String
     * @return PostRequest
     */
    public PostRequest addParam(String key, String value) {
        if (key != null && value != null) {
            // A null key or value is dropped, and a repeated key replaces the earlier value.
            this.formParams.put(key, value);
        }
        return this;
    }

    /**
     * 添加普通表单参数集合
     * @param formParams Map<String, Object>
     * @return PostRequest
     */
    public PostRequest addParams(Map<String, Object> formParams) {
        if (formParams != null) {
            // Unlike addParam, entries are copied without null checks on keys or values.
            this.formParams.putAll(formParams);
        }
        return this;
    }

    /**
     * 设置JSON主体内容
     * @param json String
     * @return PostRequest
     */
    public PostRequest setJsonBody(String json) {
        // Passing null or "" turns JSON mode off, so buildCall falls back to requestBody or the
        // form.
        this.jsonBody = json;
        return this;
    }

    /**
     * 根据不同提交方式创建请求服务
     * @param <T> T
     * @return Observable
     */
    public <T> Observable<String> buildCall() {
        ApiService apiService;
        // JSON提交优先级最高
        if (this.jsonBody != null && !"".equals(this.jsonBody)) {
            // For example, setJsonBody("{\"a\":1}") sends that exact text with an application/json
            // UTF-8 content type.
            MediaType JSONTYPE = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSONTYPE, this.jsonBody);
            apiService = super.create(ApiService.class);
            return apiService.postBody(super.basePath, body);
        }

        // 直接请求体优先级次之
        if (this.requestBody != null) {
            apiService = super.create(ApiService.class);
            return apiService.postBody(super.basePath, requestBody);
        }

        // 最后使用表单提交
        apiService = super.create(ApiService.class);
        // An empty map still produces a form POST with no fields.
        return apiService.postForm(super.basePath, formParams);
    }

    /**
     * 执行请求
     * @param callback ResultCallback<String>
     */
    public void post(ResultCallback<String> callback) {
        this.buildCall()
                .compose(RxSchedulers.getSchedulersTransformer())
                .subscribe(new ResultObserver<>(callback));
    }

    public void execute(ResultCallback<String> callback) {
        // A second name for post, with the same behavior.
        post(callback);
    }

    /**
     * 绑定生命周期
     */
    public <E> void postWithLifecycle (LifecycleProvider<E> provider, E event, ResultCallback<String> callback) {
        // The lifecycle binding is placed before the thread switch; after the event the stream
        // completes and the callback is not called.
        this.buildCall()
                .compose(provider.bindUntilEvent(event))
                .compose(RxSchedulers.getSchedulersTransformer())
                .subscribe(new ResultObserver<>(callback));
    }
}
