/*
 * Returns the ivClose view from the owner's popup view binding each time it is invoked.
 */
package com.tencent.wemeet.uikit.widget.popup

import android.view.View

internal class WMPopoversShowCloseIcon(
    private val owner: WMPopovers
) : () -> View {

    override fun invoke(): View {
        return owner.popupView.binding.ivClose
    }
}
