/*
 * Opens a Uri with an ACTION_VIEW intent from the application context, so the system picks the app
 * that shows it.
 */
package com.tencent.wemeet.jnilib.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object UriViewLauncher {
    fun openUri(uri: Uri) {
        try {
            val app = AppContextHolder.application
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as the Application.
            ContextCompat.startActivity(
                app, Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null
            )
        } catch (e: ActivityNotFoundException) {
            // When no installed app can view the Uri, the failure is only logged at level 3.
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
    }
}
