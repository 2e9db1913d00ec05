/*
 * Hides views for a while, remembering each one's prior visibility so that all of them can be
 * shown again later. While a view is remembered, setVisibilityTracked changes only its saved
 * value. Views are held in a WeakHashMap, so a view that is otherwise unreachable can be collected
 * and simply drops out.
 */
package com.tencent.wemeet.sdk.util

import android.view.View
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.getVisible
import com.tencent.wemeet.sdk.view.setVisible
import java.util.WeakHashMap

/**
 * 本类用于管理View显示和隐藏的操作。
 */
object ViewVisibilityManager {
    private val hiddenViews = WeakHashMap<View, Boolean>()
    fun restoreHiddenViews() {
        LoggerHolder.v(LogTag.DEFAULT, "")
        hiddenViews.forEach { (view, visibility) ->
            view.setVisible(visibility)
        }
        // Clearing after the loop means a later restore does nothing until views are hidden again.
        hiddenViews.clear()
    }

    /**
     * 设置view的可见性。
     *
     * 如果这个view已被hideAndRemember暂存起来，则只更新恢复时使用的可见性，不直接修改view。
     */
    fun setVisibilityTracked(view: View, visible: Boolean) {
        LoggerHolder.v(LogTag.DEFAULT, "$view $visible")
        if (hiddenViews.containsKey(view)) {
            // 视图被隐藏后，这里只更新其恢复时的visibility
            hiddenViews[view] = visible
        } else {
            view.setVisible(visible)
        }
    }

    /**
     * 记录view当前的可见性并将其隐藏，之后可通过restoreHiddenViews恢复
     */
    fun hideAndRemember(view: View) {
        LoggerHolder.v(LogTag.DEFAULT, "$view")
        hiddenViews[view] = view.getVisible()
        view.setVisible(false)
    }
}
