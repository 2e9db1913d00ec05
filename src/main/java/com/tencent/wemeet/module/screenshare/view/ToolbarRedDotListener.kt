/*
 * Hands the red dot path from the icon view straight to the toolbar's red dot view.
 */
package com.tencent.wemeet.module.screenshare.view

import com.tencent.wemeet.sdk.util.log.LogTag

class ToolbarRedDotListener(
    private val toolbarView: ToolbarScreenShareView,
) : ScreenShareIconView.RedDotCallback {
    override fun updateRedDotPath(s: String) {
        LogTag.DEFAULT
        toolbarView.binding.screenShareRedDotView.setRedDotPath(s)
    }
}
