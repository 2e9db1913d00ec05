/*
 * Callback pair that reports a request's outcome as a message string, success or error.
 */
package com.github.library.utils.impl

interface OnRequestListener {

    //成功
    fun onSuccess(msg: String)

    //失败
    fun onError(msg: String)
}
