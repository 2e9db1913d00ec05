package com.tencent.wemeet.uikit.theme

import android.view.View

interface ThemeObserver {
    var currentTheme: Theme

    /** By default a theme switch re-runs [onInit] (see [ThemeObserverHelper.refreshTheme]). */
    fun onThemeChanged() = ThemeObserverHelper.refreshTheme(this)

    /** By default only takes over the current theme; views apply their colours after super. */
    fun onInit() = ThemeObserverHelper.syncTheme(this)

    /** Theme switches reach the observer only while it is attached. */
    fun onAttached() = ThemeObserverHelper.registerTheme(this)

    fun onDetach() = ThemeObserverHelper.unregisterTheme(this)

    /** Follows attach and detach of the view, see [ThemeObserverHelper.attachThemeListener]. */
    fun registerTheme() = ThemeObserverHelper.attachThemeListener(this)

    object ThemeObserverHelper {
        /**
         * 对于实现了ThemeObserver接口的View类，传入此接口即可设置主题变更监听
         */
        @JvmStatic
        fun attachThemeListener(observer: ThemeObserver) {
            // 先判断此类是否为View
            if (observer is View) {
                // Only Views get the listener; any other observer passed here is ignored, and each
                // call adds another listener.
                val listener = ThemeAttachListener(observer)
                // 设置主题变更监听器
                observer.addOnAttachStateChangeListener(listener)
            }
        }

        /**
         * 注册主题监听
         * 同时保证注册的类的当前主题值为正确的主题
         */
        @JvmStatic
        fun registerTheme(observer: ThemeObserver) {
            ThemeManager.addObserver(observer)
            // 若注册的类的当前主题与当前主题不一致，则直接调用其主题变更方法
            if (observer.currentTheme.id != ThemeManager.getCurrentTheme().id) {
                // The observer is added before the check, so it also receives later switches; only
                // a differing id triggers an immediate refresh.
                observer.onThemeChanged()
            }
        }

        @JvmStatic
        fun unregisterTheme(observer: ThemeObserver) {
            ThemeManager.removeObserver(observer)
        }

        @JvmStatic
        fun refreshTheme(observer: ThemeObserver) {
            observer.onInit()
        }

        @JvmStatic
        fun syncTheme(observer: ThemeObserver) {
            // This only copies the value; onThemeChanged is not called.
            observer.currentTheme = ThemeManager.getCurrentTheme()
        }
    }
}
