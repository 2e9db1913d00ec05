/*
 * Single-method supplier of a value, which can be written as a lambda because it is a fun
 * interface.
 */
package com.tencent.wemeet.sdk.provider

fun interface ObjectProvider<T> {
    fun get(): T
}
