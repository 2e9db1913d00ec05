/*
 * A minimal LIFO stack contract in which peek may return null and pop declares
 * EmptyStackException.
 */
package com.tencent.wemeet.sdk.collections

import java.util.EmptyStackException

interface Stack<T> {
    fun peek(): T?

    @Throws(EmptyStackException::class)
    fun pop(): T

    fun push(o: T)
}
