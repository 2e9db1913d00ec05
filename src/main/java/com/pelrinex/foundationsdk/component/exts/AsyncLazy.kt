/*
 * A lazily loaded value whose loader reports its result through a callback. The first result is
 * cached and later requests are answered from the cache. asSingle wraps the same lookup in an
 * RxJava Single.
 */
package com.pelrinex.foundationsdk.component.exts

import com.pelrinex.foundationsdk.utils.PLVSugarUtil.Consumer
import io.reactivex.Single

abstract class AsyncLazy<T> {
    /**
     * Volatile, so a value written from the loader's callback on one thread is seen by readers on
     * other threads.
     */
    @Volatile
    private var value: Any? = UNINITIALIZED_VALUE


    fun asSingle() =
        Single.create<T> { emitter ->
            getAsync {
                // A null result is turned into an error, because a Single cannot emit null.
                if (it != null) {
                    emitter.onSuccess(it)
                } else {
                    emitter.onError(Throwable("Lazy value is null"))
                }
            }
        }

    fun getAsync(consumer: Consumer<T>) =
        if (value == UNINITIALIZED_VALUE) {
            onLazyInit {
                value = it
                consumer.accept(it)
            }

        } else {
            consumer.accept(value as T)
        }

    fun isInitialized() = value != UNINITIALIZED_VALUE

    abstract fun onLazyInit(initializer: Consumer<T>)

    /**
     * Returns null both before loading and when null was cached.
     */
    fun peek() = if (value == UNINITIALIZED_VALUE) null else value as T
}
