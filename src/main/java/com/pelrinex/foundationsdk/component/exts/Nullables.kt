/*
 * Runs the supplier once, at creation, and keeps its result; any Throwable it throws is caught and
 * stored as null.
 */
package com.pelrinex.foundationsdk.component.exts

import com.pelrinex.foundationsdk.utils.PLVSugarUtil.Supplier

class Nullables<T> private constructor(private val value: T?) {
    companion object {
        @JvmStatic
        fun <T> of(supplier: Supplier<T>) = Nullables(runCatching { supplier.get() }.getOrNull())
    }

    /**
     * The default is returned both when the supplier threw and when it returned null.
     */
    fun getOrDefault(defaultValue: T) = value ?: defaultValue

    fun getOrNull() = value
}
