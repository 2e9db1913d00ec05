/*
 * Mutable description of one toolbar entry: label, state flags, icon sources and red-dot settings.
 * resolveIcon prefers an explicitly set drawable and otherwise loads iconRes.
 */
package com.tencent.wemeet.sdk.webview

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

class ToolbarItem {
     var isSelected: Boolean = false
    var label: String? = null
    var isEnabled: Boolean = true
    var isVisible: Boolean = true
    var id = 0
    var iconRes = 0
    var iconUrl: String? = null
    var visibility = 0
        private set
    var action = 0
    var icon: Drawable? = null
    var redDotPath: String? = null
    var showRedDot: Boolean = false

    fun resolveIcon(resources: Resources): Drawable? {
        return if (icon == null) loadDrawable(resources, iconRes) else icon
    }

    companion object {
        /**
         * Returns null when resId is 0, so an item with neither a set drawable nor an icon
         * resource has no icon.
         */
        private fun loadDrawable(resources: Resources, resId: Int): Drawable? {
            return if (resId != 0) ResourcesCompat.getDrawable(resources, resId, null) else null
        }
    }
}
