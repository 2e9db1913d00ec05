package com.tencent.wemeet.uikit.binding

import com.tencent.wemeet.uikit.widget.switchbutton.WMSwitch
import kotlin.reflect.KProperty

internal class SwitchOnProperty(private val lazyView: () -> WMSwitch) {

    fun isSwitchOn(thisRef: Any, property: KProperty<*>): Boolean {
        return lazyView().isSwitchOn()
    }

    /**
     * setSwitchOn runs only on a real change, so equal values cause no update.
     */
    fun setSwitchOn(thisRef: Any, property: KProperty<*>, switchOn: Boolean) {
        if (lazyView().isSwitchOn() != switchOn) {
            lazyView().setSwitchOn(switchOn)
        }
    }

}
