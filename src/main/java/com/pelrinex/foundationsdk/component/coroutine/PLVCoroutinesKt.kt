/*
 * Bridges coroutines and RxJava 2: observableScope runs a suspend block inside rxObservable and
 * emits its result, while subscribeAsResult suspends until the Observable delivers an item or an
 * error and wraps that in a Result.
 */
@file:JvmName("PLVCoroutinesKt")

package com.pelrinex.foundationsdk.component.coroutine

import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.rxObservable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

fun <T : Any> observableScope(block: suspend CoroutineScope.() -> T): Observable<T> {
    return rxObservable {
        // rxObservable completes the Observable once this block returns, so subscribers see one
        // item and then completion.
        channel.send(block())
    }
}

suspend fun <T> Observable<T>.subscribeAsResult(): Result<T> {
    return suspendCoroutine { continuation ->
        subscribe(
            {
                continuation.resume(Result.success(it))
            },
            {
                continuation.resume(Result.failure(it))
            }
        )
    }
}
