/*
 * Registry mapping integer ids to callbacks: bind stores each callback under the next id, starting
 * at 1, and get looks it up by that id. The counter is not reset by clear, so an id is not handed
 * out again after clearing.
 */
package com.tencent.wemeet.sdk.appcommon.internal

import android.util.SparseArray

/**
 * 对回调进行管理
 */
class NativeCallbacks<Callback : NativeCallback> {

    private var nextCallbackId = 1
    private val callbacks = SparseArray<Callback>()

    suspend fun test(): Int {
        return 0
    }

    fun bind(callback: Callback): Int {
        val ret = nextCallbackId ++
        callbacks.put(ret, callback)
        return ret
    }

    fun get(id: Int): Callback = callbacks[id]

    fun clear() = callbacks.clear()

}
