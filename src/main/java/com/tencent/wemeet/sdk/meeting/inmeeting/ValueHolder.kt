/*
 * An ObjectProvider whose get returns its constructor value, possibly null.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import com.tencent.wemeet.sdk.provider.ObjectProvider

class ValueHolder(val value: Any?) : ObjectProvider<Any?> {
    override fun get(): Any? = value
}
