/*
 * Creates a delegate keyed by T's Java class name, so reads resolve the dependency stored under
 * that name.
 */
@file:JvmName("PLVDependManagerKt")

package com.pelrinex.foundationsdk.component.di

/**
 * Depend on a [IPLVDependScope] instance
 */
inline fun <reified T> dependencyOnScope(scope: IPLVDependScope): PLVDependDelegate<T> {
    return PLVDependDelegate(T::class.java.name, scope)
}
