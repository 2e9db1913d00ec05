/*
 * Shows or hides a table item's info container to match a delegated Boolean. This happens after
 * every assignment, including ones that repeat the current value.
 */
package com.tencent.wemeet.uikit.widget.table

import com.tencent.wemeet.sdk.view.setVisible
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * 可见性变化观察器
 *
 * 当值变化时，更新信息区域的可见性。
 */
class VisibilityObserver(private val owner: Any?, initialValue: Boolean, private val item: WMTableItem) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        item.binding.infoContainer.setVisible(newValue)
    }
}
