/*
 * Keeps an icon button's icon name and rebuilds the button through onInit on each change after the
 * first assignment.
 */
package com.tencent.wemeet.uikit.binding

import com.tencent.wemeet.uikit.widget.button.IconButton
import kotlin.reflect.KProperty

internal class IconProperty(private val lazyButton: () -> IconButton) {

    private var iconName: String = ""

    // 首次赋值只保存初始值，不刷新视图
    private var initialized = true

    operator fun getValue(thisRef: Any, property: KProperty<*>): String {
        return iconName
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, iconName: String) {
        if (this.iconName != iconName) {
            this.iconName = iconName
            if (!initialized) {
                lazyButton().onInit()
            }
        }
        // Any first call clears the flag, even one that keeps the empty default, so the first name
        // is only stored and does not trigger a rebuild.
        if (initialized) {
            initialized = false
        }
    }

}
