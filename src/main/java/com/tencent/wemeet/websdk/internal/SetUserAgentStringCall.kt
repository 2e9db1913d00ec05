package com.tencent.wemeet.websdk.internal

/**
 * Stores the user agent per id and forwards it unchanged when invoked.
 */
internal class SetUserAgentStringCall(
    private val id: Long,
    private val userAgent: String,
) : (BinderCallback) -> Unit {
    override fun invoke(binder: BinderCallback) = binder.setUserAgentString(id, userAgent)
}
