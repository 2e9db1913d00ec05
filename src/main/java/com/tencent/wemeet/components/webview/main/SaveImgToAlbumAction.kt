/*
 * Saves an image to the album off the main thread, then reports the outcome three ways: to the
 * view model as event 7, to the page through a JavaScript callback built from sourceUrl and
 * referer, and to CommonPlugin as message 23.
 */
package com.tencent.wemeet.components.webview.main

import com.tencent.smtt.sdk.ValueCallback
import com.tencent.wemeet.components.webview.manager.JsScriptBuilder
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveImgToAlbumAction (private val container: WebViewMainCommonContainer, private val imagePath: String, private val sourceUrl: String, private val referer: String) {

    /**
     * These shared callbacks only log the value that the evaluated script returns.
     */
    private companion object {
        private val logSaveCallbackOk = ValueCallback<String> {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "valueCallback from save pic:$it", null, "unknown_file", "unknown_method", 0)
        }
        private val logSaveCallbackFail = ValueCallback<String> {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "valueCallback from save pic:$it", null, "unknown_file", "unknown_method", 0)
        }
    }

    suspend fun run() {
        // The decode and media store write run on Dispatchers.IO, and run resumes on the caller's
        // dispatcher for the view model and web view calls that follow.
        val saveResult = withContext(Dispatchers.IO) { SaveImageTask(imagePath, container).save() }
        // status reported to the plugin: 1 when saved, 0 otherwise
        val jsResult = if (saveResult) 1 else 0
        if (saveResult) {
            // The view model gets result 0 on success and 1 on failure, the opposite of the status
            // sent to the plugin below.
            container.getViewModel().handle(7, Variant.ofMap(mapOf("result" to 0)))
            // When getWebViewMain returns null, the page callback is skipped, but the view model
            // and the plugin are still notified.
            container.getWebViewMain()?.evaluateJavascript(JsScriptBuilder.buildCallbackScript(sourceUrl,referer,true), logSaveCallbackOk
            )
        } else {
            container.getViewModel().handle(7, Variant.ofMap(mapOf("result" to 1)))
            container.getWebViewMain()?.evaluateJavascript(JsScriptBuilder.buildCallbackScript(sourceUrl,referer, false), logSaveCallbackFail
            )
        }

        container.sendPluginMessage(
            "CommonPlugin",
            23,
            Variant.ofMap(mapOf("status" to jsResult))
        )
    }
}
