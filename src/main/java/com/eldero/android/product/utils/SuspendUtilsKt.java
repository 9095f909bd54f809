/*
 * Passes the block and its completion on to g_2.e together with the value of r0_2.b(), returning
 * that call's result unchanged.
 */
package com.eldero.android.product.utils;

import be.f0_2;
import be.g_2;
import be.r0_2;

import ld.d_2;

import td.p_2;

public final class SuspendUtilsKt { public static final <T> Object withDispatcher(p_2<? super f0_2, ? super d_2<? super T>, ? extends Object> block, d_2<? super T> completion) { return g_2.e(r0_2.b(), block, completion); }
}
