/*
 * Declares a typed key-value contract in which each put stores a string, long, int or boolean
 * under a key, and each get returns the stored value or the caller's default.
 */
package com.tencent.wemeet.tmsdk

interface KeyValueStore {
    fun putString(key: String, value: String)

    fun getString(key: String, dft: String = ""): String

    fun putLong(key: String, value: Long)

    fun getLong(key: String, dft: Long): Long

    fun putInt(key: String, value: Int)

    fun getInt(key: String, dft: Int): Int

    fun putBoolean(key: String, value: Boolean)

    fun getBoolean(key: String, dft: Boolean): Boolean
}
