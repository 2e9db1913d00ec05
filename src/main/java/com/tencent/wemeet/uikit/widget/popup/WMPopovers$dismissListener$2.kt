/*
 * Returns the owning WMPopovers' popupWindow each time it is invoked, without keeping its own
 * copy.
 */
package com.tencent.wemeet.uikit.widget.popup

import android.widget.PopupWindow

internal class WMPopoversDismissListener(
    private val owner: WMPopovers
) : () -> PopupWindow {

    override fun invoke(): PopupWindow {
        return owner.popupWindow
    }
}
