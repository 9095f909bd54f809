package app.http.client;

import h.a.ObservableTransformer;
import h.a.f0.Schedulers;
import h.a.x.c.AndroidSchedulers;

public class RxSchedulers {
    /**
     * RxJava2 默认线程切换
     */
    public static final ObservableTransformer schedulersTransformer = upstream ->
            upstream.subscribeOn(Schedulers.b())
                    .observeOn(AndroidSchedulers.a());

    // 泛型封装调用
    @SuppressWarnings("unchecked")
    public static  <T> ObservableTransformer<T, T> getSchedulersTransformer() {
        return (ObservableTransformer<T, T>) schedulersTransformer;
    }
}
