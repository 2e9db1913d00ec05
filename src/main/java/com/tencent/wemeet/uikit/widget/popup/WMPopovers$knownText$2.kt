/*
 * Returns the tvKnown link from the owner's popup view binding, read from the owner on every call.
 */
package com.tencent.wemeet.uikit.widget.popup

import com.tencent.wemeet.uikit.widget.text.WMTextLink

internal class WMPopoversKnownText(
    private val owner: WMPopovers
) : () -> WMTextLink {

    override fun invoke(): WMTextLink {
        return owner.popupView.binding.tvKnown
    }
}
