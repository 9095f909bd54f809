/*
 * Downloads a file with a streaming GET, writes the body to disk on the IO scheduler, and delivers
 * the resulting File on the main thread through ResultObserver. The progress listener goes to
 * BaseRequest, so the Retrofit client built there reports progress while the body is read. The
 * same listener is told about write failures. The directory and file name have defaults and can be
 * changed with the chainable setters, which must be called before download.
 */
package app.http.request;

import android.os.Environment;
import android.text.TextUtils;

import app.http.api.ApiService;
import app.http.callback.ResultCallback;
import app.http.client.RxSchedulers;
import app.http.observer.ResultObserver;
import app.util.StorageUtils;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class DownloadRequest extends BaseRequest {
    // 请求头
    public Map<String, String> headers;
    // 文件下载目录
    public String downloadDir;
    // 文件名称
    public String fileName;
    // 进度监听器
    public ProgressListener progressListener;

    public DownloadRequest(String basePath, ProgressListener progressListener) {
        super(basePath, progressListener);
        // These entries are sent as URL query parameters, because buildDownloadCall passes the map
        // to getStream's query map.
        this.headers = new LinkedHashMap<>();
        this.progressListener = progressListener;
        this.downloadDir = StorageUtils.getExternalCacheDirPath(Environment.DIRECTORY_DOWNLOADS);
        // The name is fixed, so downloads without setFileName overwrite the same file, since
        // FileOutputStream truncates it.
        this.fileName = "download_file.tmp";
    }

    /**
     * 创建下载请求服务
     * @param <T> T
     * @return Observable<ResponseBody>
     */
    public <T> Observable<ResponseBody> buildDownloadCall() {
        ApiService apiService = super.create(ApiService.class);
        // getStream is marked streaming and asks for identity encoding, so the body is read
        // straight from the network rather than buffered in memory.
        return apiService.getStream(super.basePath, this.headers);
    }

    /**
     * 响应体保存至文件
     * @param body ResponseBody
     * @return File
     * @throws Exception 异常
     */
    private File saveResponseBody(ResponseBody body) throws Exception {
        return writeStreamToFile(
                body.byteStream(),
                this.downloadDir,
                this.fileName);
    }

    /**
     * 响应体保存至文件（绑定生命周期的下载使用）
     */
    private File saveDownloadBody(ResponseBody body) throws Exception {
        return writeStreamToFile(
                body.byteStream(),
                this.downloadDir,
                this.fileName);
    }

    /**
     * 执行下载请求
     * @param callback ResultCallback<File>
     */
    public void download(ResultCallback<File> callback) {
        // The transformer's subscribeOn runs the request on IO, and observeOn(io) keeps the file
        // write in map off the main thread. Errors from the write reach the callback as
        // ErrorHandler codes.
        this.buildDownloadCall()
                .observeOn(Schedulers.io())
                .map(body -> saveResponseBody(body))
                .compose(RxSchedulers.getSchedulersTransformer())
                .subscribe(new ResultObserver<>(callback));
    }

    /**
     * 执行下载请求（绑定生命周期）
     * @param callback ResultCallback<File>
     */
    public <E> void downloadWithLifecycle(LifecycleProvider<E> provider, E event, ResultCallback<File> callback) {
        this.buildDownloadCall()
                .compose(provider.bindUntilEvent(event))
                .observeOn(Schedulers.io())
                .map(body -> saveDownloadBody(body))
                .compose(RxSchedulers.getSchedulersTransformer())
                .subscribe(new ResultObserver<>(callback));
    }

    /**
     * 将输入流写入文件
     * @param inputStream 输入流
     * @param downloadDir 文件目录
     * @param fileName 文件名称
     * @return File
     */
    public File writeStreamToFile(InputStream inputStream, String downloadDir, String fileName) throws IOException {
        FileOutputStream outputStream = null;
        File resultFile = null;
        try {
            // The body is copied in 2048-byte chunks so the whole file is never held in memory.
            byte[] buffer = new byte[2048];
            int len;
            File dir = new File(downloadDir);
            if (!dir.exists()) {
                // The mkdirs result is not checked; if the directory cannot be made, the
                // FileOutputStream constructor throws, and the catch below handles it.
                dir.mkdirs();
            }
            resultFile = new File(dir, fileName);
            outputStream = new FileOutputStream(resultFile);
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.flush();
        } catch (IOException e) {
            // The listener is told first, then the exception is rethrown so the Rx chain also
            // reports the error to the callback.
            if (progressListener != null) {
                progressListener.onFailure("IOException");
            }
            e.printStackTrace();
            throw e;
        } finally {
            // Both streams are closed whether or not the copy succeeded. Closing the input stream
            // releases the response body.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return resultFile;
    }

    /**
     * 设置下载路径
     * @param downloadDir 文件目录
     * @return DownloadRequest
     */
    public DownloadRequest setDownloadDir(String downloadDir) {
        // A null or empty value keeps the current directory.
        if (!TextUtils.isEmpty(downloadDir)) {
            this.downloadDir = downloadDir;
        }
        return this;
    }

    /**
     * 设置文件名
     * @param fileName 文件名称
     * @return DownloadRequest
     */
    public DownloadRequest setFileName(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            this.fileName = fileName;
        }
        return this;
    }
}
