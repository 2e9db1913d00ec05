/*
 * Mirrors a delegated drawable ID onto a table item's left icon. It shows the icon and sets the
 * image when the ID is non-zero, and hides the icon when it is zero.
 */
package com.tencent.wemeet.uikit.widget.table

import com.tencent.wemeet.uikit.binding.ChangeDetectingProperty
import kotlin.reflect.KProperty

/**
 * 左侧图标变化观察器
 *
 * 当图标资源ID变化时，更新图标可见性和图标资源。
 */
class LeftIconResObserver(private val owner: Int, private val item: WMTableItem) : ChangeDetectingProperty<Int>(owner) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        item.showLeftIcon = newValue != 0
        item.binding.leftIcon.setImageResource(newValue)
    }
}
