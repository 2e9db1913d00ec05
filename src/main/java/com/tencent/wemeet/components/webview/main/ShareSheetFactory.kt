/*
 * Builds a new ViewModelShareSheet, bound to the container's activity and view model, each time it
 * is invoked, so every call returns a separate instance.
 */
package com.tencent.wemeet.components.webview.main

import com.tencent.wemeet.components.webview.view.ViewModelShareSheet
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

internal class ShareSheetFactory(private val container: WebViewMainCommonContainer) : () -> ViewModelShareSheet {
    override fun invoke(): ViewModelShareSheet  = createShareSheet()

    private fun createShareSheet(): ViewModelShareSheet = container.run { ViewModelShareSheet(activity, getViewModel()) }
}
