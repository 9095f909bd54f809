/*
 * An event bus over one serialized PublishSubject. postEvent and postMessage wrap a payload in an
 * RxEventMsg and push it into the subject, while observeEvent, observeUri and toObservable hand
 * out filtered views of that same stream. Subscribers see only messages posted after they
 * subscribe. getInstance returns a lazily created shared bus, whereas each instance made through
 * the public constructor has its own separate subject.
 */
package com.eldero.android.product.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * # function Rxbus总线
 * #
 * # 类说明：RXbus，使用Rxjava的方式传递消息，使发送者与接收者互相不耦合
 */
public class RxBus {
    private final Subject<Object> _bus;
    private static volatile RxBus mDefaultInstance;

    /**
     * Double-checked locking: the volatile field makes the fully constructed instance visible to
     * other threads, and the second null check stops two threads from both creating one.
     */
    public static RxBus getInstance() {
        if (mDefaultInstance == null) {
            synchronized (RxBus.class) {
                if (mDefaultInstance == null) {
                    mDefaultInstance = new RxBus();
                }
            }
        }
        return mDefaultInstance;
    }


    public <T> void postEvent(int eventCode, String uri, T obj) {
        RxEventMsg rxEventMsg = new RxEventMsg();
        rxEventMsg.code = eventCode;
        rxEventMsg.uri = uri;
        rxEventMsg.content = obj;
        publish(rxEventMsg);
    }


    public void publish(RxEventMsg<?> msg) {
        //发布原始消息
        _bus.onNext(msg);
    }


    public <T> void postMessage(String uri, T someObj) {
        postEvent(RxEventMsg.EMPTY, uri, someObj);
    }


    /**
     * Matches code and uri exactly, so observeUri (code EMPTY) never sees postEvent calls made
     * with any other code. Because equals is called on the posted message's uri, posted messages
     * need a non-null uri.
     */
    public Observable<RxEventMsg> observeEvent(int eventCode, String uri) {
        return toObservable(RxEventMsg.class)
                .filter(rxEventMsg -> (rxEventMsg.code == eventCode) && (rxEventMsg.uri.equals(uri)));
    }


    public <T> Observable<T> toObservable(Class<T> eventType) {
        return _bus.ofType(eventType);
    }


    public Observable<RxEventMsg> observeUri(String uri) {
        return observeEvent(RxEventMsg.EMPTY, uri);
    }

    public RxBus() {
        // toSerialized lets onNext be called from several threads without emissions overlapping.
        _bus = PublishSubject.create().toSerialized();
    }
}
