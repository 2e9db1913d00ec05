/*
 * Returns true only when neither ivClose nor tvKnown is VISIBLE, so INVISIBLE and GONE both count
 * as hidden.
 */
package com.tencent.wemeet.uikit.widget.popup

import android.view.View

internal class WMPopoversPopupWindow(
    private val owner: WMPopovers
) : () -> Boolean {

    override fun invoke(): Boolean {
        val popupView = owner.popupView
        return popupView.binding.ivClose.visibility != View.VISIBLE && popupView.binding.tvKnown.visibility != View.VISIBLE
    }
}
