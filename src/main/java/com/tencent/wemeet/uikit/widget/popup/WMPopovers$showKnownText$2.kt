/*
 * Returns the tvKnown link from the owner's popup binding, typed here as a plain View.
 */
package com.tencent.wemeet.uikit.widget.popup

import android.view.View

internal class WMPopoversShowKnownText(
    private val owner: WMPopovers
) : () -> View {

    override fun invoke(): View {
        return owner.popupView.binding.tvKnown
    }
}
