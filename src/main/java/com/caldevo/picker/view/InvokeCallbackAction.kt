/*
 * Zero-argument action that forwards its stored data and type to the callback with one less than
 * maxCount, for example 9 for 10.
 */
package com.caldevo.picker.view

import com.caldevo.picker.model.RequestType

internal class InvokeCallbackAction(
    private val callback: (Int, String, RequestType) -> Unit,
    private val maxCount: Int,
    private val data: String,
    private val type: RequestType
) : () -> Unit {
    private fun invokeCallback() {
        callback(maxCount - 1, data, type)
    }

    override fun invoke() {
        invokeCallback()
    }
}
