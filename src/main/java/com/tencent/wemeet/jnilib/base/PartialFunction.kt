/*
 * A function defined only where canProcess holds. invoke checks this first and throws
 * IllegalArgumentException for unsupported values; otherwise it returns the handler's result.
 */
package com.tencent.wemeet.jnilib.base

class PartialFunction<P, R>(private val canProcess: (P) -> Boolean, private val handler: (P) -> R) : (P) -> R {

    fun isDefinedAt(value: P): Boolean = canProcess(value)

    override fun invoke(p1: P): R {
        require(canProcess(p1)) {
            "value: ($p1) isn't support by this function"
        }
        return handler(p1)
    }
}
