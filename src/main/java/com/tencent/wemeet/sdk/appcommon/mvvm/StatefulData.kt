/*
 * Wraps a Variant.Map, reading state when constructed and data lazily on first access, and
 * supports destructuring.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import com.tencent.wemeet.sdk.appcommon.Variant

class StatefulData(private val statefulData: Variant.Map) {
    val state: Int = statefulData.getInt("state")
    val data: Variant by lazy { statefulData.get("data") }

    /**
     * Enables val (state, data) = statefulData.
     */
    operator fun component1(): Int = state

    operator fun component2(): Variant = data
}
