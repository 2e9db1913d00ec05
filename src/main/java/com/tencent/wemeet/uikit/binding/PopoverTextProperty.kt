package com.tencent.wemeet.uikit.binding

import com.tencent.wemeet.uikit.widget.button.WMInfoButton
import kotlin.reflect.KProperty

internal class PopoverTextProperty(private val lazyView: () -> WMInfoButton) {

    private var text: CharSequence = ""

    fun getText(thisRef: Any, property: KProperty<*>): CharSequence {
        return text
    }

    /**
     * The popover is updated only when the text actually differs.
     */
    fun setText(thisRef: Any, property: KProperty<*>, text: CharSequence) {
        if (this.text != text) {
            this.text = text
            lazyView().popover.updateText(this.text)
        }
    }

}
