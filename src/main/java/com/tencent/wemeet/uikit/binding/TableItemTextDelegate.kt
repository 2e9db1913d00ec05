/*
 * Property delegate storing a CharSequence for a WMTableItem. After the first assignment, each
 * changed value makes the item call updateDescAndOperation. Setting an equal value only clears the
 * initializing flag.
 */
package com.tencent.wemeet.uikit.binding

import com.tencent.wemeet.uikit.widget.table.WMTableItem

import kotlin.reflect.KProperty

internal class TableItemTextDelegate(
    private val lazyView: () -> WMTableItem
) {
    private var text: CharSequence = ""
    // true until the first assignment, which does not update the view
    private var initializing = true

    operator fun getValue(thisRef: Any, property: KProperty<*>): CharSequence {
        return text
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: CharSequence) {
        if (text != value) {
            text = value

            if (!initializing) {
                lazyView().updateDescAndOperation()
            }
        }
        if (initializing) initializing = false
    }
}
