/*
 * Resizes the image at path and posts either the new path or a cancellation to the callback
 * through postToMain. It then deletes the original on the IO dispatcher if a different file was
 * produced.
 */
package com.tencent.wemeet.sdk.avatarpreview.imagepicker

import android.text.TextUtils
import android.util.Log

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

import java.io.File
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 处理图片选择结果
internal suspend fun handleImageResult(path: String) {
    // This stays empty if resizing throws, so the result goes to onPickCancelled below.
    var scaled = ""
    try {
        // 获取缩放后的图片路径
        scaled = ImageResizer.resizeImageIfNeeded(path, 1080, 1080)
    } catch (t: Throwable) {
        LoggerHolder.log(3, LogTag.DEFAULT.name, Log.getStackTraceString(t), null, "unknown_file", "unknown_method", 0)
    }

    if (!TextUtils.isEmpty(scaled)) {
        ImagePickerHelper.postToMain { ImagePickerHelper.getCallback()?.onImageReady(scaled) }
    } else {
        ImagePickerHelper.postToMain { ImagePickerHelper.getCallback()?.onPickCancelled() }
    }
    // 得到新图片后删除原图片
    if (!TextUtils.isEmpty(scaled) && scaled != path) {
        // This is skipped when the resizer returned path itself, because that file is the one
        // delivered.
        withContext(Dispatchers.IO) {
            try {
                File(path).delete()
            } catch (e: IOException) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, Log.getStackTraceString(e), null, "unknown_file", "unknown_method", 0)
            }
        }
    }
}
