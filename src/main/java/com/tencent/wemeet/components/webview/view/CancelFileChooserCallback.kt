/*
 * Sends a null file choice to the sheet's file path callback, but only while the sheet is still
 * enabled.
 */
package com.tencent.wemeet.components.webview.view

internal class CancelFileChooserCallback(private val actionSheet: WebButtonActionSheet) : () -> Unit {
    override fun invoke() {
        if (!actionSheet.enabled) return
        actionSheet.filePathCallback.onReceiveValue(null)
    }
}
