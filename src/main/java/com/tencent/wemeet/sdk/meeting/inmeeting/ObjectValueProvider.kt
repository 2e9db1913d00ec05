/*
 * Returns from get the same value it was built with, null included.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import com.tencent.wemeet.sdk.provider.ObjectProvider

/**
 * 对象形式的值提供者
 */
class ObjectValueProvider(val value: Any?) : ObjectProvider<Any?> {
    override fun get(): Any? = value
}
