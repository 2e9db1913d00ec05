/*
 * Re-runs the table item's description and operation update whenever the delegated Int property
 * reports a change. The Int values themselves are ignored.
 */
package com.tencent.wemeet.uikit.widget.table

import com.tencent.wemeet.uikit.binding.ChangeDetectingProperty
import kotlin.reflect.KProperty

/**
 * 刷新观察器
 *
 * 当值变化时，调用`updateDescAndOperation`方法更新描述和操作。
 */
class RefreshObserver(private val owner: Int, private val item: WMTableItem) : ChangeDetectingProperty<Int>(owner) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        item.updateDescAndOperation()
    }
}
