/*
 * Wraps one channel entry from the view model's Variant map, reading every field once at
 * construction; keys and property names differ, for example enabled comes from "enable" and
 * isCustom from "is_custom".
 */
package com.tencent.wemeet.module.siminterpret.activity

import com.tencent.wemeet.sdk.appcommon.Variant

internal class ChannelItem(
    private val map: Variant.Map
) {
    //是否选中
    val checked: Boolean = map.getBoolean("checked")

    //开关文本
    val text: String = map.getString("text")

    //开关ID
    val id: Int = map.getInt("id")

    //开关类型
    val itemType: String = map.getString("item_type")

    //开关状态
    val enabled: Boolean = map.getBoolean("enable")

    //自定义频道
    private val custom : Boolean = map.getBoolean("is_custom")
    val isCustom: Boolean get() = custom

    //show tips
    val tipsText: String = map.getString("tips_content")
}
