/*
 * Forwards one view's window attach and detach callbacks to a single ThemeObserver's onAttached
 * and onDetach.
 */
package com.tencent.wemeet.uikit.theme

import android.view.View

// 在View附着到窗口或从窗口分离时通知主题观察者
class ThemeAttachListener(private val themeObserver: ThemeObserver) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        themeObserver.onAttached()
    }

    override fun onViewDetachedFromWindow(v: View) {
        themeObserver.onDetach()
    }
}
