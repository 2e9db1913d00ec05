/*
 * Invoking it calls the owner's showAnchored with the anchor view and gravity it was built with.
 */
package com.tencent.wemeet.uikit.widget.popup

import android.view.View

internal class WMArrowPopupWindowShow1(
    private val owner: WMArrowPopupWindow,
    private val anchorView: View,
    private val gravity: Int
) : () -> Unit {

    override fun invoke() {
        owner.showAnchored(anchorView, gravity)
    }
}
