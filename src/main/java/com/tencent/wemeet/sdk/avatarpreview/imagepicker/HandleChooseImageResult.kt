/*
 * Copies a picked content URI into a temp file under the external Pictures directory and passes
 * that file's path to handleImageResult. If the stream can't be opened, the copy fails or anything
 * throws, the callback's onPickCancelled is posted through postToMain instead.
 */
package com.tencent.wemeet.sdk.avatarpreview.imagepicker

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log

import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.BitmapFileUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

import java.io.File

internal suspend fun handleChooseImageResult(uri: Uri, context: Context) {
    try {
        val cameraFileDir =
            AppContextHolder.appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        // If the directory is null, createTempFile falls back to the default temp directory.
        val tempFile = File.createTempFile(
            "image_picker",
            ImagePickerHelper.getFileExtension(uri),
            cameraFileDir
        )
        // This is false when openInputStream returns null, and otherwise it is copyStream's
        // result; use closes both streams.
        val copied = tempFile.outputStream().use { outStream ->
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                BitmapFileUtil.copyStream(inputStream, outStream)
            } ?: false
        }
        if (copied) {
            handleImageResult(tempFile.absolutePath)
            return
        }
        ImagePickerHelper.postToMain {
            ImagePickerHelper.getCallback()?.onPickCancelled()
        }
    } catch (t: Throwable) {
        LoggerHolder.log(3, LogTag.DEFAULT.name, Log.getStackTraceString(t), null, "unknown_file", "unknown_method", 0)
        ImagePickerHelper.postToMain {
            ImagePickerHelper.getCallback()?.onPickCancelled()
        }
    }
}
