/*
 * Single-view visibility delegate that stores nothing. getValue reads the view and reports true
 * only for VISIBLE, so INVISIBLE counts as false.
 */
package com.tencent.wemeet.uikit.binding

import android.view.View
import kotlin.reflect.KProperty

/**
 * Boolean类型的view委托属性，可配置隐藏或显示
 * - setter参数为true时，视图显示。setter参数为false时，视图隐藏。
 * - getter在视图显示时为true，视图隐藏时为false。
 */
class ToggleBooleanProperty(private val lazyView: () -> View) {

    operator fun setValue(
        thisRef: Any, property: KProperty<*>,
        value: Boolean
    ) {
        lazyView().visibility = (if (value) View.VISIBLE else View.GONE)
    }

    operator fun getValue(thisRef: Any, property: KProperty<*>): Boolean = lazyView().visibility == View.VISIBLE
}
