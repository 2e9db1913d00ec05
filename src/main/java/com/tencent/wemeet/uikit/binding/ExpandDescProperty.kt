/*
 * Keeps an expandable table item's description text, and when the text changes it shows the text
 * in the item's description view and recomputes the expand state.
 */
package com.tencent.wemeet.uikit.binding

import com.tencent.wemeet.uikit.widget.table.WMExpandTableItem
import kotlin.reflect.KProperty

internal class ExpandDescProperty(private val lazyView: () -> WMExpandTableItem) {

    private var desc: CharSequence = ""

    operator fun getValue(thisRef: Any, property: KProperty<*>): CharSequence {
        return desc
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, desc: CharSequence) {
        // Any assignment to a disabled item throws, even one that keeps the same text, and the
        // exception message names the item's viewState.
        if (!lazyView().isEnabled) {
            throw IllegalStateException("should not change desc text when WMExpandTableItem in state " + lazyView().viewState)
        }
        if (this.desc != desc) {
            this.desc = desc
            with(TextViewUtils) {
                lazyView().expandDesc.setTextIfChanged(this@ExpandDescProperty.desc)
            }
            // This runs after the text is set, so the expand state is recomputed against the new
            // description.
            lazyView().updateExpandState()
        }
    }

}
