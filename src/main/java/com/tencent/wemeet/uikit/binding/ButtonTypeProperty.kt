/*
 * Keeps a button's type behind a property and rebuilds the button through onInit when the type
 * changes after the first assignment.
 */
package com.tencent.wemeet.uikit.binding

import com.tencent.wemeet.uikit.widget.button.ButtonType
import com.tencent.wemeet.uikit.widget.button.WMStatefulButton
import kotlin.reflect.KProperty

internal class ButtonTypeProperty(private val lazyView: () -> WMStatefulButton) {

    private var buttonType: ButtonType = ButtonType.PRIMARY

    // 首次赋值只保存初始值，不刷新视图
    private var initialized = true

    operator fun getValue(thisRef: Any, property: KProperty<*>): ButtonType {
        return buttonType
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, buttonType: ButtonType) {
        if (this.buttonType != buttonType) {
            this.buttonType = buttonType
            if (!initialized) {
                lazyView().onInit()
            }
        }
        // Any first call clears the flag, even one that keeps PRIMARY, so only later changes reach
        // onInit.
        if (initialized) {
            initialized = false
        }
    }

}
