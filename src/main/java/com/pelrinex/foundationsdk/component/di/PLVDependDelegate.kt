/*
 * Property delegate that looks its value up by key on each read, creating the scope's manager if
 * absent.
 */
package com.pelrinex.foundationsdk.component.di

import kotlin.reflect.KProperty

class PLVDependDelegate<T>(
    private val key: String,
    private val scope: IPLVDependScope
) {
    operator fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): T {
        return PLVDependManager.onScope(scope).get(key)
    }
}
