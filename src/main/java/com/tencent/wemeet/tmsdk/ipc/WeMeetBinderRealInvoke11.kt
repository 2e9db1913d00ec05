/*
 * Renders the captured exception with its full stack trace as text.
 */
package com.tencent.wemeet.tmsdk.ipc

private class WeMeetBinderRealInvoke11(
    private val exception: Exception
) : () -> String {
    override fun invoke(): String {
        return exception.stackTraceToString()
    }
}
