/*
 * Sets a table item's title text colour whenever the delegated Int property reports a change. The
 * Int is passed as a colour value, not a resource ID.
 */
package com.tencent.wemeet.uikit.widget.table

import com.tencent.wemeet.uikit.binding.ChangeDetectingProperty
import kotlin.reflect.KProperty

/**
 * 文本颜色观察器
 *
 * 当文本颜色变化时，更新标题文本颜色。
 */
class TextColorObserver(private val owner: Int, private val item: WMTableItem) : ChangeDetectingProperty<Int>(owner) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        item.binding.title.setTextColor(newValue)
    }
}
