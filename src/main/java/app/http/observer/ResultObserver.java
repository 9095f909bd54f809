/*
 * Bridges CallbackObserver to a ResultCallback: results go to onSuccess and converted errors go to
 * onFailure with their code and message.
 */
package app.http.observer;

import app.http.callback.ResultCallback;
import app.http.error.ApiException;

import java.util.Objects;

/**
 * 自定义观察者
 * @param <T> T
 */
public class ResultObserver<T> extends CallbackObserver<T>{
    public ResultCallback<T> callback;

    public ResultObserver(ResultCallback<T> callback) {
        // Rejecting null here lets the later calls use the callback without checks.
        Objects.requireNonNull(callback, "this callback is null!");
        this.callback = callback;
    }

    @Override
    public void onResult(T data) {
        this.callback.onSuccess(data);
    }

    @Override
    public void onApiError(ApiException apiException) {
        // ErrorHandler as shown never returns null, so the -1 branch is reached only when
        // onApiError is called directly with null.
        if (apiException == null) {
            this.callback.onFailure(-1, "This ApiException is Null.");
        } else {
            this.callback.onFailure(apiException.getCode(), apiException.getMessage());
        }

    }
}
