/*
 * Reapplies a setting item's title colour after each assignment to a delegated Int property; the
 * old and new values are not read.
 */
package com.tencent.wemeet.uikit.widget.table

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * 整数值变化观察器
 *
 * 当值变化时，更新标题颜色。
 */
class IntChangeObserver(private val owner: Any?, initialValue: Int, private val settingItem: WMSettingItem) : ObservableProperty<Int>(initialValue) {
    /**
     * Runs even when the assigned value equals the old one, because the change is not vetoed in
     * beforeChange.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        settingItem.applyTitleColor()
    }
}
