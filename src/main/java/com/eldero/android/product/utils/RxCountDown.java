/*
 * Emits a once-per-second countdown that ends at zero, with the values delivered on the Android
 * main thread.
 */
package com.eldero.android.product.utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * # function Rxjava的倒计时
 * #
 */

public class RxCountDown {

    public static Observable<Integer> countDown(int time) {
        if (time < 0) {
            time = 0;
        }

        final int countTime = time;

        // interval emits 0, 1, 2… starting immediately; take(countTime + 1) plus the subtraction
        // turn countTime 3 into 3, 2, 1, 0 and then complete. A time of 0, or a negative one,
        // emits a single 0.
        return Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).take(countTime + 1).map(increaseTime -> countTime -increaseTime.intValue()).observeOn(AndroidSchedulers.mainThread());
    }
}
