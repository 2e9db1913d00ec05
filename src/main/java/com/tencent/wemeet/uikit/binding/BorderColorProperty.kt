/*
 * Keeps a divider color name behind a property, and when the name changes it resolves the name
 * through the theme and paints the divider background with it.
 */
package com.tencent.wemeet.uikit.binding

import com.tencent.wemeet.uikit.theme.ColorResolver
import com.tencent.wemeet.uikit.widget.WMDivider
import kotlin.reflect.KProperty

internal class BorderColorProperty(private val lazyDivider: () -> WMDivider) {

    private var color: String = "color-border-2-1"

    operator fun getValue(thisRef: Any, property: KProperty<*>): String {
        return color
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, color: String) {
        // Setting the starting name again does nothing, so that default is never pushed to the
        // divider by this delegate.
        if (this.color != color) {
            this.color = color
            lazyDivider().setBackgroundColor(ColorResolver.resolveThemeResId(this.color))
        }
    }

}
