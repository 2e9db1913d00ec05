/*
 * Resolves a URL to a local file path by downloading it through FileDownloader, and returns an
 * empty string when the download fails.
 */
package com.tencent.wemeet.module.chat.view.util

import android.content.Context

import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.engine.ImagePathResolver

class CachedPathProvider : ImagePathResolver {
    override fun resolvePath(context: Context, url: String): String {
        val file = FileDownloader.downloadFile(context, url)
        return file?.absolutePath ?: ""
    }
}
