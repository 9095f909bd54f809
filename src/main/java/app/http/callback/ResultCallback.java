/*
 * Receives a request's outcome: the data on success, or an error code and message.
 */
package app.http.callback;

public abstract class ResultCallback<T> {
    // 请求服务成功并解析响应数据
    public abstract void onSuccess(T data);
    // 请求失败
    public abstract void onFailure(int code, String msg);
}
