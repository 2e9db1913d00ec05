/*
 * Keeps a setting item's left icon in step with a delegated drawable ID. A non-zero ID shows the
 * icon and sets its image, and zero hides it.
 */
package com.tencent.wemeet.uikit.widget.table

import com.tencent.wemeet.uikit.binding.ChangeDetectingProperty
import kotlin.reflect.KProperty

/**
 * 左侧图标变化观察器
 *
 * 当图标资源ID变化时，更新图标可见性和图标资源。
 */
class LeftIconChangeObserver(private val owner: Int, private val settingItem: WMSettingItem) : ChangeDetectingProperty<Int>(owner) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        settingItem.showLeftIcon = newValue != 0
        settingItem.leftIcon.setImageResource(newValue)
    }
}
