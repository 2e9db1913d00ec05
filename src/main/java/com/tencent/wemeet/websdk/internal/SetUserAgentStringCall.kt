/*
 * Captures a user agent string for one id and forwards it to a RemoteWebKit binder on invocation.
 */
package com.tencent.wemeet.websdk.internal

internal class SetUserAgentStringCall(
    private val id: Long,
    private val userAgent: String,
) : (RemoteWebKit) -> Unit {
    override fun invoke(binder: RemoteWebKit) = binder.setUserAgentString(id, userAgent)
}
