/*
 * Wraps a fixed non-null value as an ObjectProvider that always returns it.
 */
package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.sdk.provider.ObjectProvider

/**
 * 值包装，将值包装为提供器
 */
class ValueWrapper(private val value: Any) : ObjectProvider<Any> {
    override fun get(): Any {
        return value
    }
}
