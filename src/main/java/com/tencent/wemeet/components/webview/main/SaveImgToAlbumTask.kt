/*
 * Copies a local image file into the shared pictures store, then reports the outcome three ways:
 * action 7 to the view model, a JavaScript callback for url and fileName, and plugin call 23.
 * Decoding and writing run on the IO dispatcher, and one boolean carries success from there to the
 * reports.
 */
package com.tencent.wemeet.components.webview.main

import android.graphics.BitmapFactory
import android.os.Environment
import com.tencent.wemeet.components.webview.manager.JsScriptBuilder
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.BitmapFileUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveImgToAlbumTask(
    private val container: TranslucentFullScreenContainer,
    private val filePath: String,
    private val url: String,
    private val fileName: String
) {
    suspend fun save() {
        // Everything after withContext runs back on the caller's dispatcher.
        val res = withContext(Dispatchers.IO) {
            // 1. 通过本地图片生成bitmap
            val options = BitmapFactory.Options()
            // The current time in milliseconds makes the stored name unique unless two saves
            // happen in the same millisecond.
            val file = "WeMeet-${System.currentTimeMillis()}"
            // Decoding fills options.outMimeType, which is later passed on as the MIME type. A
            // null bitmap ends the block with false.
            val bitmap = BitmapFactory.decodeFile(filePath, options)
            if (bitmap == null) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "failed to load the bitmap at : $filePath", null, "unknown_file", "unknown_method", 0)
                return@withContext false
            }

            // The target folder is the pictures directory plus a subfolder named after the app's
            // package.
            val res =  BitmapFileUtil.saveImageToMediaStore(
                AppContextHolder.application,
                bitmap,
                Environment.DIRECTORY_PICTURES + File.separator + container.context.packageName,
                file,
                options.outMimeType
            )

            if (!res) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "failed to save the bitmap at : $filePath", null, "unknown_file", "unknown_method", 0)
            }

            LoggerHolder.log(6, LogTag.DEFAULT.name, "bitmap save suc", null, "unknown_file", "unknown_method", 0)
            // Recycled after every decoded save attempt, success or failure.
            bitmap.recycle()
            return@withContext res
        }

        // The view-model result uses 0 for success and 1 for failure. The plugin status below is
        // the reverse, with 1 for success.
        if (res) {
            container.viewModel
                .handle(
                    //SAVE_PIC
                    7, Variant.ofMap(mapOf("result" to 0))
                )
            //js回调通知web端
            TranslucentFullScreenContainer.getWebViewMain(container)?.evaluateJavascript(
                JsScriptBuilder.buildCallbackScript(url, fileName, true)
            ) { s: String? ->
                LoggerHolder.log(
                    6, LogTag.DEFAULT.name, "valueCallback from save pic:$s", null, "unknown_file", "unknown_method", 0
                )
            }
        } else {
            container.viewModel
                .handle(
                    //SAVE_PIC
                    7, Variant.ofMap(mapOf("result" to 1))
                )
            // Same callback script as on success, built with false. It is skipped when
            // getWebViewMain returns null.
            TranslucentFullScreenContainer.getWebViewMain(container)?.evaluateJavascript(
                JsScriptBuilder.buildCallbackScript(url, fileName, false)
            ) { s: String? ->
                LoggerHolder.log(
                    6, LogTag.DEFAULT.name, "valueCallback from save pic:$s", null, "unknown_file", "unknown_method", 0
                )
            }
        }

        // Sent on both paths, after the view-model and script reports.
        container.sendPluginCall("CommonPlugin", 23, Variant.ofMap(mapOf("status" to if (res) 1 else 0)))
    }
}
