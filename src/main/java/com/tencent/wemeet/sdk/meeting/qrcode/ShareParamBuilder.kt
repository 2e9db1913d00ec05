/*
 * Prepares the file and URI a share action needs, chosen by the toolbar item's action code, and
 * wraps them with the bitmap, a logo thumbnail and the host activity's package and app name into
 * SharingParams. Action 1 writes a timestamped JPEG into the app's external DCIM folder; action 3
 * writes one into internal files and exposes it through the file provider with read access granted
 * to another package. A failed write or any other action leaves both path and URI empty.
 */
package com.tencent.wemeet.sdk.meeting.qrcode

import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.fileprovider.WeMeetFileProvider
import com.tencent.wemeet.sdk.sharing.SharingParams
import com.tencent.wemeet.sdk.sharing.thumb.Thumb
import com.tencent.wemeet.sdk.util.BitmapFileUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.webview.ToolbarItem
import java.io.File

/** 构建分享参数：根据目标平台保存二维码截图并返回 SharingParams。 */
internal suspend fun buildShareParam(
    actionSource: ToolbarItem,
    view: MeetingQRCodeView,
    bitmap: Bitmap
): SharingParams {
    var storePath = ""
    var uri = ""
    when (actionSource.action) {
        1 -> {
            // 本地保存
            val file = view.context.getExternalFilesDir(Environment.DIRECTORY_DCIM)
            // The file name is the current epoch milliseconds, for example 1700000000000.jpg.
            storePath = "${file?.absolutePath}${File.separator}${System.currentTimeMillis()}.jpg"
            val ret = BitmapFileUtil.saveBitmapToFile(storePath, bitmap)
            if (!ret) {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "share save to local failed $storePath", null, "unknown_file", "unknown_method", 0)
                // Clearing the path on failure keeps a path to an unwritten file out of the
                // sharing parameters.
                storePath = ""
                uri = ""
            }
        }
        3 -> {
            // 微信：保存 Bitmap 到本地文件
            val file = view.context.filesDir
            storePath = "${file?.absolutePath}${File.separator}${System.currentTimeMillis()}.jpg"
            val ret = BitmapFileUtil.saveBitmapToFile(storePath, bitmap)
            // A URI is built only when the write succeeded and the file exists on disk.
            if (!ret || !BitmapFileUtil.isExistingFile(storePath)) {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "share save to local failed $storePath", null, "unknown_file", "unknown_method", 0)
                storePath = ""
                uri = ""
            } else {
                val con = view.context
                val file = File(storePath)
                val providerUri = WeMeetFileProvider.buildUri(con, file)
                // The read grant on the content URI lets the named package open the image without
                // access to this app's private files.
                con.grantUriPermission(
                    "com.tencent.mm",
                    providerUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                uri = providerUri.toString()
            }
        }
        else -> {
            // do nothing
        }
    }
    val thumb = Thumb("thumb", R.mipmap.ic_logo)
    val targetPkName = view.getActivity().packageName
    val targetAppName = view.getActivity().getString(R.string.wm_wemeet_app_name)
    // storePath and uri reach SharingParams as empty strings whenever nothing was saved, so
    // consumers must treat empty as absent.
    return SharingParams(
        "",
        "",
        uri,
        thumb,
        targetPkName,
        targetAppName,
        storePath,
        "",
        bitmap
    )
}
