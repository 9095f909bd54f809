/*
 * Holds one shared transformer that subscribes on the IO scheduler and delivers results on the
 * Android main thread. Every request class applies it through the generic getter.
 */
package app.http.client;

import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxSchedulers {
    /**
     * RxJava2 默认线程切换
     */
    public static final ObservableTransformer schedulersTransformer = upstream ->
            upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

    // 泛型封装调用
    @SuppressWarnings("unchecked")
    public static  <T> ObservableTransformer<T, T> getSchedulersTransformer() {
        // This unchecked cast works because the transformer only changes threads and passes
        // elements through unchanged.
        return (ObservableTransformer<T, T>) schedulersTransformer;
    }
}
