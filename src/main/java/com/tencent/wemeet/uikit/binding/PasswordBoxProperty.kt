/*
 * Keeps whether a password box shows its text, and calls applyPasswordVisibility only when that
 * flag flips.
 */
package com.tencent.wemeet.uikit.binding

import com.tencent.wemeet.uikit.widget.box.WMPasswordBox
import kotlin.reflect.KProperty

internal class PasswordBoxProperty(private val lazyView: () -> WMPasswordBox) {

    private var visible: Boolean = false

    operator fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        return visible
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, visible: Boolean) {
        if (this.visible != visible) {
            // The flag is stored first, so any read of the property during that call sees the new
            // value.
            this.visible = visible
            lazyView().applyPasswordVisibility()
        }
    }

}
