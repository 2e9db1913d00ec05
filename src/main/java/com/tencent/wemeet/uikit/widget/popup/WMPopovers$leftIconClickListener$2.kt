/*
 * Returns ivIcon from the owner's popup view binding, typed here as a plain View.
 */
package com.tencent.wemeet.uikit.widget.popup

import android.view.View

internal class WMPopoversLeftIconClickListener(
    private val owner: WMPopovers
) : () -> View {

    override fun invoke(): View {
        return owner.popupView.binding.ivIcon
    }
}
