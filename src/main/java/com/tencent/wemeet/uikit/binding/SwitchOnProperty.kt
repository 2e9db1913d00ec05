/*
 * Maps a property onto the switch's isSwitchOn without keeping state of its own, and writes only
 * when the requested state differs, so repeated sets do nothing.
 */
package com.tencent.wemeet.uikit.binding

import com.tencent.wemeet.uikit.widget.switchbutton.WMSwitch
import kotlin.reflect.KProperty

internal class SwitchOnProperty(private val lazyView: () -> WMSwitch) {

    operator fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        return lazyView().isSwitchOn
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, switchOn: Boolean) {
        if (lazyView().isSwitchOn != switchOn) {
            lazyView().isSwitchOn = switchOn
        }
    }

}
