/*
 * Forwards a preview request for a file path to ChatFilePreviewActivity.openWithSystemViewer.
 */
package com.tencent.wemeet.module.chat.activity

import android.app.Activity

object FilePreviewLauncher {
    fun openFilePreview(activity: Activity, path: String) {
        ChatFilePreviewActivity.openWithSystemViewer(activity, path)
    }
}
