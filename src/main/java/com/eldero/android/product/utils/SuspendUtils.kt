package com.eldero.android.product.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程执行 block 并挂起等待结果（SuspendUtilsKt.java 是同一函数编译后的 Java 形式，只建这一份）
 */
suspend fun <T> withDispatcher(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)
