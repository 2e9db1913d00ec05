/*
 * Returns tvText from the owner's popup binding, the same view that the popupText provider
 * returns.
 */
package com.tencent.wemeet.uikit.widget.popup

import android.widget.TextView

internal class WMPopoversPopupTextWithOutMaxWidth(
    private val owner: WMPopovers
) : () -> TextView {

    override fun invoke(): TextView {
        return owner.popupView.binding.tvText
    }
}
