/*
 * Keeps an info button's popover text and pushes it to the popover only when it changes.
 */
package com.tencent.wemeet.uikit.binding

import com.tencent.wemeet.uikit.widget.button.WMInfoButton
import kotlin.reflect.KProperty

internal class PopoverTextProperty(private val lazyView: () -> WMInfoButton) {

    private var text: CharSequence = ""

    operator fun getValue(thisRef: Any, property: KProperty<*>): CharSequence {
        return text
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, text: CharSequence) {
        // The comparison uses equals, so the same characters held in a different CharSequence type
        // still count as a change.
        if (this.text != text) {
            this.text = text
            lazyView().popover.setPopupText(this.text)
        }
    }

}
