/*
 * Delegate that sets visibility for a group of views: true makes each VISIBLE, false makes each
 * GONE.
 */
package com.tencent.wemeet.uikit.binding

import android.view.View
import kotlin.reflect.KProperty

/**
 * Boolean类型的view委托属性，可配置隐藏或显示
 */
class BooleanProperty(private val lazyViewList: () -> List<View>) {

    operator fun setValue(
        thisRef: Any, property: KProperty<*>,
        value: Boolean
    ) {
        val viewList = lazyViewList()
        for (view in viewList) {
            view.visibility = (if (value) View.VISIBLE else View.GONE)
        }
    }

    /**
     * Reads only the first view, so the list must be non-empty.
     */
    operator fun getValue(thisRef: Any, property: KProperty<*>): Boolean = lazyViewList()[0].visibility == View.VISIBLE
}
