package com.syvonix.lib.applet.model

/** One item of the applet's tab bar (app.json "tabBar.list"); [pagePath] ends in ".html". */
class TabItemInfo(
    @JvmField val pagePath: String,
    @JvmField var text: String?,
    @JvmField var iconPath: String?,
    @JvmField var selectedIconPath: String?
)
