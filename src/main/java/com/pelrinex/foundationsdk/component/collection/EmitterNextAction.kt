/*
 * Forwards each value it receives to an RxJava emitter as an onNext event; null throws before
 * emitting.
 */
package com.pelrinex.foundationsdk.component.collection

import io.reactivex.ObservableEmitter

/**
 * 把收到的元素通过 emitter 发送出去，元素不能为 null
 */
internal class EmitterNextAction(private val emitter: ObservableEmitter<Any>): Action<Any?> {
    override fun invoke(it: Any?) {
        emitter.onNext(it!!)
    }
}
