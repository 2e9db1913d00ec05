/*
 * Exposes a fixed value, null allowed, through ObjectProvider.get.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import com.tencent.wemeet.sdk.provider.ObjectProvider

/**
 * 将存储的 Any? 类型的值转化为 ObjectProvider
 */
class ValueWrapper(val value: Any?) : ObjectProvider<Any?> {
    override fun get(): Any? = value
}
