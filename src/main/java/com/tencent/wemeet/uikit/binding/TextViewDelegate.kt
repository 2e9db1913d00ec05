/*
 * Delegate exposing a TextView's text. Writes go through TextViewUtils.setTextIfChanged, and reads
 * come straight from the view, so no copy is cached here.
 */
package com.tencent.wemeet.uikit.binding

import android.widget.TextView
import kotlin.reflect.KProperty

/**
 * 文本框的自定义委托
 */
class TextViewDelegate(private val lazyTextView: () -> TextView) {
    operator fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: CharSequence
    ) {
        TextViewUtils.setTextIfChanged(lazyTextView(), value)
    }

    operator fun getValue(
        thisRef: Any,
        property: KProperty<*>
    ): CharSequence = lazyTextView().text
}
