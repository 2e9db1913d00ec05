package com.tencent.wemeet.uikit.widget

import com.tencent.wemeet.uikit.theme.BundleCallback
import com.tencent.wemeet.uikit.theme.ThemeObserver

interface LifecycleView : BundleCallback {

    /**
     * Defers callback until the view reports it is ready.
     */
    fun runWhenReady(callback: () -> Unit) = postOnViewReady(callback)

    /**
     * Runs function once the view is ready to be shown (its themed background is loaded).
     */
    fun postOnViewReady(function: () -> Unit)

    /**
     * The common part of each lifecycle step, for views that override the step itself.
     */
    object LifecycleDispatcher {
        /** Takes over the current theme before the view reads its theme data. */
        @JvmStatic
        fun dispatchInit(view: LifecycleView) = ThemeObserver.ThemeObserverHelper.syncTheme(view)

        /** Lets the view follow theme switches while attached. */
        @JvmStatic
        fun dispatchInitViews(view: LifecycleView) = view.registerTheme()

        @JvmStatic
        fun dispatchShow(view: LifecycleView) = ThemeObserver.ThemeObserverHelper.registerTheme(view)

        @JvmStatic
        fun dispatchHide(view: LifecycleView) = ThemeObserver.ThemeObserverHelper.unregisterTheme(view)

        @JvmStatic
        fun dispatchDetach(view: LifecycleView) = ThemeObserver.ThemeObserverHelper.unregisterTheme(view)
    }
}
