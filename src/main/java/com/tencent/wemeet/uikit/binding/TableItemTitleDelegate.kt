/*
 * Property delegate for a WMTableItem title. Each changed value, including the first, is pushed to
 * contentTitle through TextViewUtils.setTextIfChanged. updateLayoutWidth(false) runs only for
 * changes after the first assignment, and equal values leave the view untouched.
 */
package com.tencent.wemeet.uikit.binding

import com.tencent.wemeet.uikit.widget.table.WMTableItem

import kotlin.reflect.KProperty

internal class TableItemTitleDelegate(
    private val lazyView: () -> WMTableItem
) {
    private var text: CharSequence = ""
    // true until the first assignment, which does not update the layout width
    private var initializing = true

    operator fun getValue(thisRef: Any, property: KProperty<*>): CharSequence {
        return text
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: CharSequence) {
        if (text != value) {
            text = value
            TextViewUtils.setTextIfChanged(lazyView().contentTitle, text)

            if (!initializing) {
                lazyView().updateLayoutWidth(false)
            }
        }
        if (initializing) initializing = false
    }
}
