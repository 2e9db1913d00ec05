/*
 * Wraps MediaScannerConnection to add a captured photo to the media database and report its path
 * to a listener. It also builds the file-provider URI handed to camera apps.
 */
package com.tencent.wemeet.sdk.avatarpreview.imagepicker

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import com.tencent.wemeet.sdk.fileprovider.WeMeetFileProvider
import java.io.File

object MediaScannerHelper {
    interface ScanCompletionListener {
        fun onPathReady(path: String)
    }

    // 通过 MediaScannerConnection 调用 MediaScanner 将照片文件添加到媒体数据库
    fun scanFile(context: Context, fileUri: Uri?, listener: ScanCompletionListener) {
        // The URI's path component is passed as the file path to scan, and a null URI passes an
        // empty list. The completion callback may run on a background thread, which is why
        // ImagePickerHelper switches to Main before notifying.
        MediaScannerConnection.scanFile(context, fileUri?.path?.let { arrayOf(it) } ?: arrayOf()
            , null
        ) { path: String?, uri: Uri? ->
            notifyPathReady(listener, path!!, uri)
        }
    }

    fun getFileUri(context: Context, file: File): Uri {
        return WeMeetFileProvider.buildUri(context, file)
    }

    private fun notifyPathReady(listener: ScanCompletionListener, path: String, uri: Uri?) {
        listener.onPathReady(path)
    }
}
