/*
 * A named log tag whose short methods send messages under its name through LoggerHolder at the
 * matching level, with a placeholder location; info and i are identical. Because it is a data
 * class, two tags with equal names are equal.
 */
package com.tencent.wemeet.sdk.util.log

import androidx.annotation.Keep

@Keep
data class LogTag(val name: String) {

    // Logs under this tag through LoggerHolder.
    fun v(msg: String? = null) = LoggerHolder.v(this, msg)

    fun d(msg: String? = null) = LoggerHolder.d(this, msg)

    fun i(msg: String? = null) = LoggerHolder.i(this, msg)

    fun info(msg: String? = null) = LoggerHolder.i(this, msg)

    fun w(msg: String? = null) = LoggerHolder.w(this, msg)

    fun e(msg: String? = null, t: Throwable? = null) = LoggerHolder.e(this, msg, t)

    // Lambda forms build the message only when called.
    fun v(msg: () -> String) = v(msg())

    fun d(msg: () -> String) = d(msg())

    fun i(msg: () -> String) = i(msg())

    fun w(msg: () -> String) = w(msg())

    /**
     * Unlike the String form, the lambda error form takes no throwable.
     */
    fun e(msg: () -> String) = e(msg())

    @Keep
    companion object {
        @Keep
        val DEFAULT = LogTag("Log")

        @Keep
        val MESSAGE = LogTag("Message")
    }
}
