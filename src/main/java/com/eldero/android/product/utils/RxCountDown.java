package com.eldero.android.product.utils;

import h.a.l_2;
import h.a.x.c.a_2;

import java.util.concurrent.TimeUnit;

/**
 * # function Rxjava的倒计时
 * #
 */

public class RxCountDown {

    public static l_2<Integer> countDown(int time) {
        if (time < 0) {
            time = 0;
        }

        final int countTime = time;

        // Emits countTime down to 0, once per second, starting at once; e.g. 3 gives 3, 2, 1, 0.
        return l_2.interval(0, 1, TimeUnit.SECONDS).subscribeOn(a_2.a()).take(countTime + 1).map(increaseTime -> countTime -increaseTime.intValue()).observeOn(a_2.a());
    }
}
