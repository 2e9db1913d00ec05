/*
 * Maps a property onto the switch's own switchOnChangedListener field without keeping a copy, and
 * writes only when a different listener or null is assigned.
 */
package com.tencent.wemeet.uikit.binding

import com.tencent.wemeet.uikit.widget.switchbutton.WMSwitch
import kotlin.reflect.KProperty

internal class SwitchListenerProperty(private val lazyView: () -> WMSwitch) {

    operator fun getValue(thisRef: Any, property: KProperty<*>): WMSwitch.OnCheckedChangedListener? {
        return lazyView().switchOnChangedListener
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, listener: WMSwitch.OnCheckedChangedListener?) {
        if (lazyView().switchOnChangedListener != listener) {
            lazyView().switchOnChangedListener = listener
        }
    }

}
