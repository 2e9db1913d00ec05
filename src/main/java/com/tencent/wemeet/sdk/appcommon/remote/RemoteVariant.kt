/*
 * Wraps a value in a map under the single key KEY, reads it back, and converts between that map
 * form and Variant.
 */
package com.tencent.wemeet.sdk.appcommon.remote

import com.tencent.wemeet.sdk.appcommon.Variant

object RemoteVariant {

    const val KEY = "wmp"

    /**
     * A null value yields null instead of a map, so fromVariant returns null too.
     */
    fun wrap(value: Any?) = value?.let {
        mutableMapOf<Any, Any?>(KEY to it)
    }

    fun unwrap(map: Map<Any, Any?>?): Any? = map?.get(KEY)

    fun set(map: MutableMap<Any, Any?>, value: Any?) {
        map[KEY] = value
    }

    fun toVariant(map: Map<Any, Any?>?): Variant? {
        return unwrap(map)?.let { Variant.ofAny(it) }
    }

    fun setVariant(map: MutableMap<Any, Any?>, value: Variant?) {
        map[KEY] = value?.unwrap()
    }

    fun fromVariant(v: Variant?): Map<Any, Any?>? {
        return v?.unwrap()?.let { wrap(it) }
    }
}
