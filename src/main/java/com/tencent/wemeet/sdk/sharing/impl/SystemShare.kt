/*
 * Shares the request's message as plain text through the system chooser, titled with the request
 * title. It reports itself as always available because it needs no particular target app.
 */
package com.tencent.wemeet.sdk.sharing.impl

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.tencent.wemeet.sdk.sharing.Sharing
import com.tencent.wemeet.sdk.sharing.SharingParams
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class SystemShare(private val request: SharingParams) : Sharing() {
    override fun isAvailable(context: Context): Boolean {
        return true
    }

    override fun launch(activity: Activity) {
        try {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, request.message)
                type = "text/plain"
            }
            activity.startActivity(Intent.createChooser(shareIntent, request.title))
        } catch (ex: ActivityNotFoundException) {
            // When no activity can handle the intent, the failure is only logged and none of the
            // share's callbacks run.
            LoggerHolder.log(1, LogTag.DEFAULT.name, "share to apps error: ${ex.message}", null, "unknown_file", "unknown_method", 0)
        }
    }
}
