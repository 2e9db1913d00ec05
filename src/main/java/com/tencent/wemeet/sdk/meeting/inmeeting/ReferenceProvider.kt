/*
 * Hands back, on each get(), the object it was built with.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import com.tencent.wemeet.sdk.provider.ObjectProvider

internal class ReferenceProvider(private val v: Any) : ObjectProvider<Any> {
    override fun get(): Any = v
}
