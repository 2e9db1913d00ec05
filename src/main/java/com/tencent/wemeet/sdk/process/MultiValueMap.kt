/*
 * Keeps a list of values per key in a HashMap, plus a size counter that drops when a key's list is
 * removed.
 */
package com.tencent.wemeet.sdk.process

import java.util.HashMap

/**
 * 支持一对多的数据结构
 */
class MultiValueMap<K, V> {

    private val valuesByKey = HashMap<K, List<V>>()

    private var size: Int = 0

    /**
     * The !! throws NullPointerException when the key is absent; check containsKey first.
     */
    fun getValues(key: K): List<V> = valuesByKey[key]!!

    fun removeValues(key: K): List<V>? {
        val values = valuesByKey.remove(key)
        // A null or empty removal leaves size unchanged; a list of 3 lowers it by 3.
        if (values?.isNotEmpty() == true) size -= values.size
        return values
    }

    fun containsKey(key: K): Boolean {
        return valuesByKey.containsKey(key)
    }

    override fun toString(): String {
        return valuesByKey.toString()
    }
}
