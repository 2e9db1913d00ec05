/*
 * Saves an image file to the media store in a suspend call and reports the outcome twice. Decoding
 * and saving run on the IO dispatcher. The boolean result then goes to the view model as action 7
 * and to CommonPlugin as action 23.
 */
package com.tencent.wemeet.components.webcore.view

import android.graphics.BitmapFactory
import android.os.Environment
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.BitmapFileUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveImgToAlbumTask(private val browserView: CommonBrowserView, private val imagePath: String) {

    suspend fun save() {
        // Decoding and writing the bitmap runs on the IO dispatcher; the result is reported back on the caller's context
        val ret = withContext(Dispatchers.IO) {
            val options = BitmapFactory.Options()
            // The name is "WeMeet-" plus the current epoch milliseconds, so each save gets a
            // distinct display name.
            val displayName = "WeMeet-" + System.currentTimeMillis()
            // Passing options lets decodeFile fill outMimeType, which is then handed to the media
            // store call.
            val bitmap = BitmapFactory.decodeFile(imagePath, options)
            // A missing or undecodable file gives null, and the block returns false without
            // touching the media store.
            if (bitmap == null) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "failed to load the bitmap at : $imagePath", null, "unknown_file", "unknown_method", 0)
                return@withContext false
            }
            // Example: Pictures/<package name> places saved images in a per-app folder under the
            // standard Pictures directory.
            val saveDirectory =
                Environment.DIRECTORY_PICTURES + File.separator + browserView.getActivity().packageName
            val saveResult = BitmapFileUtil.saveImageToMediaStore(
                AppContextHolder.instance.getContext(),
                bitmap,
                saveDirectory,
                displayName,
                options.outMimeType
            )
            if (!saveResult) LoggerHolder.log(3, LogTag.DEFAULT.name, "failed to save the bitmap at : $imagePath", null, "unknown_file", "unknown_method", 0)

            LoggerHolder.log(6, LogTag.DEFAULT.name, "bitmap save suc", null, "unknown_file", "unknown_method", 0)
            bitmap.recycle()
            saveResult
        }

        // "result" is 0 on success and 1 on failure
        val saveRet = if (ret) {
            Variant.ofMap("result" to 0)
        } else {
            Variant.ofMap("result" to 1)
        }
        browserView.getViewModel().handle(7, saveRet)

        // The plugin status uses the opposite encoding to "result": 1 for success, 0 for failure.
        val status = if (ret) 1 else 0
        browserView.handleExternalAction(
            "CommonPlugin",
            23,
            Variant.ofMap("status" to status)
        )
    }
}
