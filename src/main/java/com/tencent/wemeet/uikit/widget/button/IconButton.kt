package com.tencent.wemeet.uikit.widget.button

import com.tencent.wemeet.uikit.theme.ThemeObserver
import com.tencent.wemeet.uikit.widget.IStatefulView

/**
 * 设置图片资源
 */
interface IconButton : ThemeObserver, IStatefulView {

    /**
     * Resource reference for the icon, held as a String rather than an Int id.
     */
    var imageResId: String

    /**
     * The common part of each theme step of an icon button, for buttons that override the step
     * itself (the [ThemeObserver] defaults under the names the buttons call them by).
     */
    object ImageResButtonHelper {
        /** [ThemeObserver.onInit]: takes over the current theme. */
        @JvmStatic
        fun onInit(button: IconButton) = ThemeObserver.ThemeObserverHelper.syncTheme(button)

        /** [ThemeObserver.onAttached]: follows theme switches while attached. */
        @JvmStatic
        fun onStart(button: IconButton) = ThemeObserver.ThemeObserverHelper.registerTheme(button)

        /** [ThemeObserver.registerTheme]: listens for attach and detach of the button. */
        @JvmStatic
        fun onStop(button: IconButton) = ThemeObserver.ThemeObserverHelper.attachThemeListener(button)

        /** [ThemeObserver.onThemeChanged]: re-runs onInit. */
        @JvmStatic
        fun onBind(button: IconButton) = ThemeObserver.ThemeObserverHelper.refreshTheme(button)

        /** [ThemeObserver.onDetach]. */
        @JvmStatic
        fun onRelease(button: IconButton) = ThemeObserver.ThemeObserverHelper.unregisterTheme(button)
    }
}
