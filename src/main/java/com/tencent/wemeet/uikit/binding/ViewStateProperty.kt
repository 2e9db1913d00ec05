/*
 * Delegate for a stateful view's state. It calls applyState only when the value differs, and never
 * on the first assignment, which is only stored.
 */
package com.tencent.wemeet.uikit.binding

import com.tencent.wemeet.uikit.widget.IStatefulView
import com.tencent.wemeet.uikit.widget.WMViewState
import kotlin.reflect.KProperty

/**
 * 用于State的自定义委托，底层进行了去重处理，减少设置相同的值时的UI刷新
 */
class ViewStateProperty(private val lazyView: () -> IStatefulView) {

    private var state: WMViewState = WMViewState.STATE_NORMAL

    private var isFirstSet: Boolean = true

    operator fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: WMViewState
    ) {
        if (state != value) {
            state = value
            if (!isFirstSet) {
                // Example: a first set to LOADING only stores it, a later set to NORMAL calls
                // applyState(NORMAL), and setting NORMAL again does nothing.
                lazyView().applyState(state)
            }
        }
        if (isFirstSet) {
            isFirstSet = false
        }
    }

    operator fun getValue(
        thisRef: Any,
        property: KProperty<*>
    ): WMViewState = state
}
