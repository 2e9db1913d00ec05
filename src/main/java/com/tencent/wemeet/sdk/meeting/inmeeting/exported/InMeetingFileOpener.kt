package com.tencent.wemeet.sdk.meeting.inmeeting.exported

import android.app.Activity
import android.content.Intent
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.fileprovider.WeMeetFileProvider
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.File

object InMeetingFileOpener {

    fun shareFile(activity: Activity, path: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "path $path", null, "unknown_file", "unknown_method", 0)
        // This Uri is built before the try, so a failure here reaches the caller instead of being
        // logged.
        val uri = WeMeetFileProvider.buildUri(activity, File(path))
        // 通过path的后缀判断是不是图片，如果是图片就加 data 为 images
        try {
            if (path.endsWith("jpg") || path.endsWith("jpeg") || path.endsWith("png") || path.endsWith(
                    "bmp"
                )
            ) {
                val share = Intent(Intent.ACTION_SEND)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .setDataAndType(uri, "image/*")
                activity.startActivity(
                    Intent.createChooser(
                        share,
                        activity.getString(R.string.wm_share_to)
                    )
                )
            } else {
                val share = Intent(Intent.ACTION_SEND)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .setDataAndType(uri, "*/*")
                activity.startActivity(
                    Intent.createChooser(
                        share,
                        activity.getString(R.string.wm_share_to)
                    )
                )
            }
        } catch (e: Exception) {
            // The exception is only logged, so the caller gets no sign that sharing failed.
            LoggerHolder.log(3, LogTag.DEFAULT.name, "$e", null, "unknown_file", "unknown_method", 0)
        }
    }

}
