/*
 * Saves an image file into the device's picture collection and reports the outcome to three
 * listeners. Decoding and the media-store write run on the IO dispatcher, and the rest continues
 * in the caller's context. The boolean result then drives the reports in order: the remote view
 * model, a JavaScript callback in the web view keyed by content type and sequence, and the
 * activity's CommonPlugin handler.
 */
package com.tencent.wemeet.components.webview.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.wemeet.components.webview.manager.JsScriptBuilder
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.BitmapFileUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun doSaveImgToAlbum(activity: UIWebViewActivity, file: String, contentType: String, sequence: String) {
    // This is true only when the file decodes to a bitmap and the media-store save returns true. A
    // failed decode gives false without trying the save.
    val hasWriteStoragePermission = withContext(Dispatchers.IO) {
        var result = false
        val bitmapOption = BitmapFactory.Options()
        // The millisecond timestamp suffix gives each save its own display name.
        val displayName = "WeMeet-" + System.currentTimeMillis()
        // Decoding fills bitmapOption.outMimeType, which the save then receives as the image's
        // MIME type.
        val bitmap: Bitmap? = BitmapFactory.decodeFile(file, bitmapOption)
        if (null == bitmap) {
            LoggerHolder.log(
                3, LogTag.DEFAULT.name, "failed to load the bitmap at : $file",
                null, "unknown_file", "unknown_method", 0
            )
        } else {
            // The image goes under the Pictures directory, in a subfolder named after the app's
            // package.
            val path = Environment.DIRECTORY_PICTURES + File.separator + activity.packageName
            val res = BitmapFileUtil.saveImageToMediaStore(
                AppContextHolder.context,
                bitmap,
                path,
                displayName,
                bitmapOption.outMimeType
            )
            if (res.not()) {
                LoggerHolder.log(
                    3, LogTag.DEFAULT.name, "failed to save the bitmap at : $file",
                    null, "unknown_file", "unknown_method", 0
                )
            }
            LoggerHolder.log(6, LogTag.DEFAULT.name, "bitmap save suc", null, "unknown_file", "unknown_method", 0)
            // The bitmap is recycled after the save so its pixel memory is released before the IO
            // block returns.
            bitmap.recycle()
            result = res
        }
        result
    }
    // The code is inverted: 0 when the image was saved and 1 when it was not.
    val savePicResult = if (hasWriteStoragePermission) 0 else 1
    if (hasWriteStoragePermission) {
        UIWebViewActivity.getRemoteViewModel(activity).handle(
            7,
            mapOf("result" to savePicResult)
        )
        activity.webViewContainer?.webView?.callJS(
            JsScriptBuilder.buildCallbackScript(contentType, sequence, true),
            ValueCallback<String> { result ->
                LoggerHolder.log(
                    6, LogTag.DEFAULT.name, "valueCallback from save pic:$result",
                    null, "unknown_file", "unknown_method", 0
                )
            }
        )
    } else {
        UIWebViewActivity.getRemoteViewModel(activity).handle(
            7,
            mapOf("result" to savePicResult)
        )
        activity.webViewContainer?.webView?.callJS(
            JsScriptBuilder.buildCallbackScript(contentType, sequence, false),
            ValueCallback<String> { result ->
                LoggerHolder.log(
                    6, LogTag.DEFAULT.name, "valueCallback from save pic:$result",
                    null, "unknown_file", "unknown_method", 0
                )
            }
        )
    }
    // This report is sent whatever the outcome, with status 1 for success and 0 for failure. A
    // null webViewContainer or webView skips only the JS callback above, not this report.
    activity.handleExternalAction(
        "CommonPlugin",
        23,
        mapOf("status" to if (hasWriteStoragePermission) 1 else 0)
    )
}
