/*
 * Shows the tab bar as a one-pixel border line above a row of equal-width items. Colours start at
 * fixed defaults and are then overridden by the app config's tab bar style. Taps are only reported
 * to the listener, and the checked item changes only through selectTab. Each setter changes the
 * stored colours or item data, then refresh checks each item against the current index.
 */
package com.syvonix.lib.applet.page.view

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.model.TabItemInfo
import com.syvonix.lib.applet.utils.ColorUtil

/**
 * The applet's tab bar (app.json "tabBar"): one [TabItemView] per item, the current one checked.
 * A tap is reported to the [TabBarListener]; the page decides whether to switch.
 */
class TabBarView(context: Context, private val appConfig: AppConfig) : LinearLayout(context) {

    interface TabBarListener {
        fun onTabItemSelected(index: Int, info: TabItemInfo?)
    }

    /**
     * Items are built once, in config order, and their positions are the indexes that the
     * listener, badge and red-dot methods use.
     */
    private val items = appConfig.getTabItems().map { TabItemView(context, appConfig, it) }
    private var listener: TabBarListener? = null
    /**
     * -1 means no item is checked until selectTab finds a match, and getCurrentTabItemView returns
     * null until then.
     */
    private var current = -1
    private var color = Color.parseColor("#7A7E83")
    private var selectedColor = Color.parseColor("#3cc51f")
    private val border = View(context)
    private val row = LinearLayout(context)

    init {
        orientation = VERTICAL
        // Converts 50 dp to pixels; for example, a density of 3 gives 150 px.
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, resources.displayMetrics).toInt()
        addView(border, LayoutParams(LayoutParams.MATCH_PARENT, 1))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, height))
        items.forEachIndexed { index, item ->
            row.addView(item, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            item.setOnClickListener { listener?.onTabItemSelected(index, item.info) }
        }
        // An empty backgroundColor falls back to white. Empty colour values keep the defaults
        // above, because setTabBarStyle skips empty strings.
        setTabBarStyle(
            appConfig.getTabBarStyle("color"), appConfig.getTabBarStyle("selectedColor"),
            appConfig.getTabBarStyle("backgroundColor").ifEmpty { "#ffffff" }, appConfig.getTabBarStyle("borderStyle")
        )
    }

    fun setTabBarListener(listener: TabBarListener?) {
        this.listener = listener
    }

    fun show() {
        visibility = View.VISIBLE
    }

    /** Checks the item whose page is [path] (query ignored). */
    fun selectTab(path: String) {
        val index = items.indexOfFirst { AppConfig.getPath(it.pagePath) == AppConfig.getPath(path) }
        if (index < 0) return
        current = index
        refresh()
    }

    fun getCurrentTabItemView(): TabItemView? = items.getOrNull(current)

    private fun refresh() {
        items.forEachIndexed { index, item -> item.setChecked(index == current, color, selectedColor) }
    }

    fun setTabBarBadge(index: Int, text: String?) {
        items.getOrNull(index)?.setBadge(text)
    }

    fun setTabBarRedDotVisible(index: Int, visible: Boolean) {
        items.getOrNull(index)?.setRedDotVisible(visible)
    }

    /** Changes the colours given; "" keeps one as it is. borderStyle is "black" or "white". */
    fun setTabBarStyle(color: String?, selectedColor: String?, backgroundColor: String?, borderStyle: String?) {
        if (!color.isNullOrEmpty()) this.color = ColorUtil.parseColor(color)
        if (!selectedColor.isNullOrEmpty()) this.selectedColor = ColorUtil.parseColor(selectedColor)
        if (!backgroundColor.isNullOrEmpty()) row.setBackgroundColor(ColorUtil.parseColor(backgroundColor))
        if (!borderStyle.isNullOrEmpty()) {
            // Any non-empty value other than "white" gives the light grey line.
            border.setBackgroundColor(if (borderStyle == "white") Color.WHITE else Color.parseColor("#e5e5e5"))
        }
        // Items are repainted with the new colours even when only the colour fields changed.
        refresh()
    }

    /** Changes an item's text and icons; null or "" keeps one as it is. */
    fun setTabBarItem(index: Int, text: String?, iconPath: String?, selectedIconPath: String?) {
        val info = items.getOrNull(index)?.info ?: return
        // An empty text is applied and clears the label. Only the icon paths skip empty values.
        if (text != null) info.text = text
        if (!iconPath.isNullOrEmpty()) info.iconPath = iconPath
        if (!selectedIconPath.isNullOrEmpty()) info.selectedIconPath = selectedIconPath
        refresh()
    }
}
