/*
 * Turns an image URL into a local file path by downloading it through GlideFileDownloader.
 */
package com.tencent.wemeet.components.webview

import android.content.Context
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.engine.ImagePathResolver

/**
 * 通过Glide下载图片并返回本地路径的解析器
 */
class WebviewImagePathResolver : ImagePathResolver {
    override fun resolvePath(context: Context,url: String): String {
        val file = GlideFileDownloader.downloadFile(context,url)
        // A failed download yields an empty string, never null.
        return file?.absolutePath ?: ""
    }
}
