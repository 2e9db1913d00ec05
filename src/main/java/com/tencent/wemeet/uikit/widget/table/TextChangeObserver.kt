/*
 * After each assignment to a delegated CharSequence property, writes the new text into a setting
 * item's content title and then reapplies the title colour.
 */
package com.tencent.wemeet.uikit.widget.table

import com.tencent.wemeet.uikit.binding.TextViewUtils.setTextIfChanged
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * 文本变化观察器
 *
 * 当标题文本变化时，更新标题显示并应用标题颜色。
 */
class TextChangeObserver(private val owner: Any?, initialValue: CharSequence, private val settingItem: WMSettingItem) : ObservableProperty<CharSequence>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: CharSequence, newValue: CharSequence) {
        settingItem.binding.tvContentTitle.setTextIfChanged(newValue)
        // Colour is applied after the text is written, including on assignments that repeat the
        // current text.
        settingItem.applyTitleColor()
    }
}
