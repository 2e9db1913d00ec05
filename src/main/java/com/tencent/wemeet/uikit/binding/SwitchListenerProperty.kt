package com.tencent.wemeet.uikit.binding

import com.tencent.wemeet.uikit.widget.switchbutton.WMSwitch
import kotlin.reflect.KProperty

internal class SwitchListenerProperty(private val lazyView: () -> WMSwitch) {

    fun getListener(thisRef: Any, property: KProperty<*>): WMSwitch.OnCheckedChangedListener? {
        return lazyView().switchOnChangedListener
    }

    /**
     * The view holds the listener; it is reassigned only when different.
     */
    fun setListener(thisRef: Any, property: KProperty<*>, listener: WMSwitch.OnCheckedChangedListener?) {
        if (lazyView().switchOnChangedListener != listener) {
            lazyView().switchOnChangedListener = listener
        }
    }

}
