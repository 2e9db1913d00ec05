/*
 * Marks the container's share sheet as not shown by calling setShareSheetShown with false.
 */
package com.tencent.wemeet.components.webview.main

internal class ShareSheetResetTask(private val container: WebViewMainCommonContainer): () -> Unit {

    override fun invoke() {
        container.setShareSheetShown(false)
    }
}
