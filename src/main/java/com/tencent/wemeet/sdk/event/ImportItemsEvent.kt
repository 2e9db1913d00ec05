/*
 * Carries import and user type codes plus items that can be copied into a Variant.List.
 */
package com.tencent.wemeet.sdk.event

import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * 导入项事件类
 */
class ImportItemsEvent(
    val importType: Int,
    val userType: Int,
    private val items: List<Variant.Map>
) {
    /**
     * Adds each item, in list order, to a list from Variant.newList.
     */
    fun toVariantList(): Variant.List {
        val list = Variant.newList()
        items.forEach { list.add(it) }
        return list
    }
}
