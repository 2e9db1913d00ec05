/*
 * Wraps a Variant.Map of extension data: visibility and position are read once at construction,
 * with position falling back to -1 when absent, while the extension id is read again on each call.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * 用来保存从Extension中获取的键值对数据
 */
class ExtensionViewProperties(private val properties: Variant.Map) {
    /**
     * 当前View的可见状态
     */
    val visible = properties.getBoolean("visible")

    /**
     * 如果有配置当前View的位置，则使用该值，否则为-1
     */
    val position =
        if (properties.has("position")) properties.getInt("position") else -1

    fun extensionId(): String {
        return properties.getString("extension_id")
    }

    override fun toString(): String {
        return "{" +
                "properties=$properties" +
                '}'
    }

}
