/*
 * Returns the same ivIcon from the owner's popup binding, but typed as an IconButton.
 */
package com.tencent.wemeet.uikit.widget.popup

import com.tencent.wemeet.uikit.widget.button.IconButton

internal class WMPopoversLeftIconResId(
    private val owner: WMPopovers
) : () -> IconButton {

    override fun invoke(): IconButton {
        return owner.popupView.binding.ivIcon
    }
}
