/*
 * Returns the popup binding's ivIcon as a View; the showLeftIcon provider reads the owner's popup
 * view on every call.
 */
package com.tencent.wemeet.uikit.widget.popup

import android.view.View

internal class WMPopoversShowLeftIcon(
    private val owner: WMPopovers
) : () -> View {

    override fun invoke(): View {
        return owner.popupView.binding.ivIcon
    }
}
