/*
 * Property delegate holding a SwitchType for a WMSwitch. After the first assignment, each change
 * of value calls onInit on the switch, which is fetched through the lambda on every use so that
 * the switch need not exist when the delegate is built.
 */
package com.tencent.wemeet.uikit.binding

import com.tencent.wemeet.uikit.widget.switchbutton.SwitchType
import com.tencent.wemeet.uikit.widget.switchbutton.WMSwitch

import kotlin.reflect.KProperty

internal class SwitchTypeDelegate(
    private val lazySwitch: () -> WMSwitch
) {
    private var switchType: SwitchType = SwitchType.NORMAL
    // true until the first assignment, which does not refresh the style
    private var initializing = true

    operator fun getValue(thisRef: Any, property: KProperty<*>): SwitchType {
        return switchType
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: SwitchType) {
        if (switchType != value) {
            switchType = value
            if (!initializing) {
                lazySwitch().onInit()
            }
        }
        // The flag clears on the first set even when that value equals NORMAL, so every later
        // change triggers onInit.
        if (initializing) initializing = false
    }
}
