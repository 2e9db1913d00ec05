/*
 * Forwards content change callbacks to ScreenshotDetector: each change queries the newest image
 * path, and only paths passing isScreenshotPath are reported.
 */
package com.tencent.wemeet.sdk.util

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler

import com.tencent.wemeet.sdk.util.log.LogTag

class ScreenshotObserver (private val owner: ScreenshotDetector,handler: Handler) : ContentObserver(handler) {
   override fun onChange(selfChange: Boolean, uri: Uri?) {
       super.onChange(selfChange, uri)
       val path = uri?.let { owner.queryLatestImagePath(owner.appContext, it) }
       LogTag.DEFAULT.d { "content path change:$uri" }
       if (owner.isScreenshotPath(path)) {
           // The !! holds because isScreenshotPath returns false for null.
           owner.notifyScreenshot(path!!)
       }
    }
}
