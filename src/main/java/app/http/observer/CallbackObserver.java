/*
 * Adapts an RxJava Observer to two abstract hooks. Each onNext goes to onResult. Each error is
 * converted by ErrorHandler before it reaches onApiError. Subscription and completion are ignored,
 * so no Disposable is kept and the stream cannot be cancelled from here.
 */
package app.http.observer;

import app.http.error.ApiException;
import app.http.error.ErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class CallbackObserver<T> implements Observer<T> {

    /**
     * 响应结果处理
     * @param data T
     */
    public abstract void onResult(T data);

    /**
     * 错误处理
     * @param apiException 异常对象
     */
    public abstract void onApiError(ApiException apiException);

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        this.onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        // Converting here means subclasses only ever see codes and messages, never the raw
        // Throwable.
        ApiException apiException = ErrorHandler.toApiException(e);
        this.onApiError(apiException);
    }

    @Override
    public void onComplete() {

    }
}
