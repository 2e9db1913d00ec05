/*
 * Returns the tvText TextView from the owner's popup view binding each time it is invoked.
 */
package com.tencent.wemeet.uikit.widget.popup

import android.widget.TextView

internal class WMPopoversPopupText(
    private val owner: WMPopovers
) : () -> TextView {

    override fun invoke(): TextView {
        return owner.popupView.binding.tvText
    }
}
