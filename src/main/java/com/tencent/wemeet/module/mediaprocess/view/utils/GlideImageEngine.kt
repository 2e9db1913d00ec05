/*
 * Resolves a URL to a local file path by downloading it through GlideFileDownloader; a failed
 * download yields an empty string.
 */
package com.tencent.wemeet.module.mediaprocess.view.utils

import android.content.Context
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.engine.ImagePathResolver

class GlideImageEngine : ImagePathResolver {
    override fun resolvePath(context: Context, url: String): String {
        return GlideFileDownloader.downloadFile(context, url)?.absolutePath ?: ""
    }
}
