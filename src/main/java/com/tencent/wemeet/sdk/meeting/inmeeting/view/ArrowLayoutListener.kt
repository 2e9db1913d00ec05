/*
 * On the content view's first global layout, aligns the menu arrow to the anchor, then unregisters
 * so it runs only once.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.view.View
import android.view.ViewTreeObserver

class ArrowLayoutListener(
    private val menu: ViewLongClickHelper,
    private val view: View
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        menu.alignArrowToAnchor(view, menu.anchor)
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
