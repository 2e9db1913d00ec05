/*
 * Reified shortcuts that take the interface from the type argument and pass straight to
 * PLVDynamicProxy.forClass and its matching method.
 */
@file:JvmName("PLVDynamicProxyKt")

package com.pelrinex.foundationsdk.component.proxy

import com.pelrinex.foundationsdk.component.exts.MutableValue

inline fun <reified T: Any> delegateToMutable(mutable: MutableValue<out T>): T {
    return PLVDynamicProxy.forClass(T::class.java).delegateToMutable(mutable)
}

inline fun <reified T: Any> proxyAll(vararg targets: T): T {
    return PLVDynamicProxy.forClass(T::class.java).proxyAll(*targets)
}
