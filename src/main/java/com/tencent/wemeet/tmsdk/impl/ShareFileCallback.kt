/*
 * Opens the system share chooser for a zip file whose path arrives in an SDK event.
 * WeMeetFileProvider turns the path into a content Uri. The Uri is placed in an ACTION_SEND intent
 * with read and write Uri grants, and the chooser is launched from the application context.
 * Nothing is reported back to the host.
 */
package com.tencent.wemeet.tmsdk.impl

import android.content.Intent
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.fileprovider.WeMeetFileProvider
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.File

/**
 * 当SDK触发分享文件回调时，通过IPC进行触发
 */
internal class ShareFileCallback : Service.OnEventCallback {

    override fun onEvent(params: Variant.Map) {
        val zipPath = params.getString("zip_path")
        LoggerHolder.log(6, LogTag.DEFAULT.name, "path $zipPath", null, "unknown_file", "unknown_method", 0)
        // A content Uri is shared instead of the raw path, so receiving apps can open the file
        // through the granted Uri permissions.
        val uri = WeMeetFileProvider.buildUri(AppContextHolder.context, File(zipPath))
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on a non-Activity
            // context; any exception, such as no app able to handle the share, is logged and
            // swallowed.
            AppContextHolder.context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .setDataAndType(uri, "*/*"), AppContextHolder.context.getString(R.string.wm_shareTo))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, e.toString(), null, "unknown_file", "unknown_method", 0)
        }
    }

}
