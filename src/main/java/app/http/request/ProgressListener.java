/*
 * Callbacks for a download's total size, percentage progress and failure.
 */
package app.http.request;

public interface ProgressListener {
    // 请求获取到的总的大小
    void onTotalLength(long contentLength);
    // 请求进度
    void onProgress(int progress);
    // 请求失败
    void onFailure(String message);
}
