/*
 * Keeps a checkbox's checked flag, and on each change after the first assignment it refreshes the
 * checkbox image and tells the checkbox's listener.
 */
package com.tencent.wemeet.uikit.binding

import com.tencent.wemeet.uikit.widget.WMCheckBox
import kotlin.reflect.KProperty

internal class CheckedProperty(private val lazyCheckBox: () -> WMCheckBox) {

    private var checked: Boolean = false

    // 首次赋值只保存初始值，不刷新视图也不通知监听器
    private var initialized = true

    operator fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        return checked
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, checked: Boolean) {
        if (this.checked != checked) {
            // The flag is stored before the image refresh and the listener call, so any read of
            // the property during either sees the new value.
            this.checked = checked
            if (!initialized) {
                lazyCheckBox().updateLoadingImage()
                lazyCheckBox().checkedChangedListener?.onCheckedChanged(checked)
            }
        }
        if (initialized) {
            initialized = false
        }
    }

}
