/*
 * Holds an integer result and two messages, exposing only the success message.
 */
package com.tencent.wemeet.sdk.security

internal data class CommandResult(
    private var result: Int,
    internal var successMsg: String,
    private var errorMsg: String
) {
    fun getSuccessMsg(): String = successMsg
}
