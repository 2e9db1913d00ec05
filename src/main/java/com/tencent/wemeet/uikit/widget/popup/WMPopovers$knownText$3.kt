/*
 * A click handler that ignores the clicked view and dismisses the owner's popupWindow.
 */
package com.tencent.wemeet.uikit.widget.popup

import android.view.View

internal class WMPopoversKnownTextClick(
    private val owner: WMPopovers
) : (View) -> Unit {

    override fun invoke(it: View) {
        owner.popupWindow.dismiss()
    }
}
