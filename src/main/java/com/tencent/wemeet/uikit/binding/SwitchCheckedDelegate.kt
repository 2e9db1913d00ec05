package com.tencent.wemeet.uikit.binding

import com.tencent.wemeet.uikit.widget.switchbutton.WMSwitch

import kotlin.reflect.KProperty

/**
 * Holds a switch's checked flag; the switch is reached through a lambda so it is only looked up
 * when a value actually changes.
 */
internal class SwitchCheckedDelegate(
    private val lazySwitch: () -> WMSwitch
) {
    private var checked: Boolean = false
    // true until the first assignment, which does not notify the listener
    private var initializing = true

    operator fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        return checked
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        if (checked != value) {
            checked = value
            // Text, loading icon position and image all follow the on/off state.
            lazySwitch().updateSwitchText()
            lazySwitch().updateLoadingIndicator()
            lazySwitch().loadSwitchDrawable()
            // The listener fires only after the first assignment and only when the switch reports
            // the change as coming from the user.
            if (!initializing && lazySwitch().fromUser) {
                lazySwitch().switchOnChangedListener?.onSwitchOnChanged(value)
            }
        }
        if (initializing) initializing = false
    }
}
