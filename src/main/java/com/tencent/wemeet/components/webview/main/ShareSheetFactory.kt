package com.tencent.wemeet.components.webview.main

import com.tencent.wemeet.components.webview.view.ShareActionSheet
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

internal class ShareSheetFactory(private val container: WebViewMainCommonContainer) : () -> ShareActionSheet {
    override fun invoke(): ShareActionSheet  = createShareSheet()

    /**
     * Each call builds a fresh sheet bound to the container's activity and view model.
     */
    private fun createShareSheet(): ShareActionSheet = container.run { ShareActionSheet(activity, getViewModel()) }
}
