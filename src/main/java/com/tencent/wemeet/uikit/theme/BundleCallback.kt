package com.tencent.wemeet.uikit.theme

/**
 * A themed view with a lifecycle (title layouts, dialogs, popovers and snack bars): it follows
 * theme switches while attached, and re-applies its style through [applyTheme]. The steps a view
 * does not need keep the default (empty) body; implementers call super first.
 */
interface BundleCallback : ThemeObserver {

    /** Sets up the layout before the first [applyTheme]. */
    fun initLayout() {}

    /** Takes over the current theme before styles are read. */
    fun initTheme() = ThemeObserver.ThemeObserverHelper.syncTheme(this)

    /** Applies the current theme's style to the view. */
    fun applyTheme() = initTheme()

    /** Applies the theme data of the view (popover views); by default the same as [applyTheme]. */
    fun applyUiData() = applyTheme()

    fun onAttach() = ThemeObserver.ThemeObserverHelper.registerTheme(this)

    fun onShow() {}

    fun onHide() {}

    fun onDestroy() = ThemeObserver.ThemeObserverHelper.unregisterTheme(this)

    override fun onAttached() = onAttach()

    override fun onInit() = applyTheme()

    override fun onThemeChanged() {
        ThemeObserver.ThemeObserverHelper.syncTheme(this)
        applyTheme()
    }
}
