/*
 * A function object that sets its fixed WMViewState on any view passed to it that implements
 * IStatefulView; it leaves other views unchanged.
 */
package com.tencent.wemeet.uikit.widget

import android.view.View

/**
 * 将状态应用到实现了 [IStatefulView] 的 View 上
 */
internal class IStatefulViewGroupOnStateChanged1(private val state: WMViewState) :
    (View) -> Unit {
    fun applyViewState(view: View) {
        if (view is IStatefulView) {
            view.viewState = state
        }
    }

    override fun invoke(view: View) {
        applyViewState(view)
    }
}
