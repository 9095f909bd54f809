/*
 * Collects multipart parts in the order they are added, then posts them all in one multipart
 * request. File parts wrap the File itself, so its bytes are read from disk when the request body
 * is written. Results and errors reach a ResultCallback on the main thread.
 */
package app.http.request;

import app.http.api.ApiService;
import app.http.callback.ResultCallback;
import app.http.client.RxSchedulers;
import app.http.observer.ResultObserver;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadRequest extends BaseRequest {

    public List<MultipartBody.Part> parts;

    public UploadRequest(String basePath) {
        super(basePath);
        this.parts = new ArrayList<>();
    }

    /**
     * 添加单个文件
     * @param key String
     * @param file File
     * @return UploadRequest
     */
    public UploadRequest addFile(String key, File file) {
        if (key != null && file != null) {
            // The generic binary type is declared, and the part's file name comes from
            // File.getName.
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(), requestFile);
            // Parts are only appended, so adding the same key twice sends two parts.
            this.parts.add(part);
        }
        return this;
    }

    /**
     * 批量添加文件
     * @param fileMap Map<String, File>
     * @return UploadRequest
     */
    public UploadRequest addFiles(Map<String, File> fileMap) {
        if (fileMap == null) {
            return this;
        }
        // The part order follows the map's iteration order, which is insertion order for a
        // LinkedHashMap and unspecified for a HashMap.
        Iterator<Map.Entry<String, File>> it = fileMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, File> entry = it.next();
            this.addFile(entry.getKey(), entry.getValue());
        }
        return this;
    }

    /**
     * 添加图片
     * @param key String
     * @param imgFile File
     * @return UploadRequest
     */
    public UploadRequest addImage(String key, File imgFile) {
        if (key != null && imgFile != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imgFile);
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, imgFile.getName(), requestFile);
            this.parts.add(part);
        }
        return this;
    }

    /**
     * 添加普通表单字段
     * @param key String
     * @param value String
     * @return UploadRequest
     */
    public UploadRequest addFormField(String key, String value) {
        if (key != null && value != null) {
            // Without a file name, this part is sent as a plain form field rather than a file.
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, value);
            this.parts.add(part);
        }
        return this;
    }

    /**
     * 创建服务调用
     * @param <T> T
     * @return Observable
     */
    public <T> Observable<String> buildCall(){
        ApiService apiService = super.create(ApiService.class);
        // The same list object is passed, so parts added later still change what a call built
        // earlier would send.
        return apiService.postMultipart(super.basePath, parts);
    }

    /**
     * 执行请求
     * @param callback ResultCallback<String>
     */
    public void upload(ResultCallback<String> callback) {
        this.buildCall()
                .compose(RxSchedulers.getSchedulersTransformer())
                .subscribe(new ResultObserver<>(callback));
    }

    /**
     * 绑定生命周期
     */
    public <E> void uploadWithLifecycle (LifecycleProvider<E> provider, E event, ResultCallback<String> callback) {
        // The call is bound to the lifecycle event; after it fires the stream completes and the
        // callback is not called.
        this.buildCall()
                .compose(provider.bindUntilEvent(event))
                .compose(RxSchedulers.getSchedulersTransformer())
                .subscribe(new ResultObserver<>(callback));
    }
}
