/*
 * Opens a local file in another app with an ACTION_VIEW intent started from the application
 * context.
 */
package com.tencent.wemeet.jnilib.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import com.tencent.wemeet.jnilib.UriProviderHolder
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object FileViewLauncher {
    fun openFile(uri: Uri) {
        try {
            val app = AppContextHolder.application
            ContextCompat.startActivity(
                app, Intent(Intent.ACTION_VIEW, uri).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                    .setDataAndType(
                        UriProviderHolder.resolveUri(AppContextHolder.application, uri.toFile()),
                        MimeTypeMap.getFileExtensionFromUrl(
                            uri.toString()
                        )?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) } ?: "*/*"
                    ), null
            )
        } catch (e: ActivityNotFoundException) {
            // When no app can view the file, the failure is only logged at level 3 and openFile
            // returns normally.
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
    }
}
