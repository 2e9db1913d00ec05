package org.zennevex.compose.network.client

import io.ktor.client.content.ProgressListener

/**
 * 上传进度转换器：
 * 将上传的字节数转换为百分比
 * @param onPercent 上传进度百分比回调
 */
internal class UploadProgressListener(
    private val onPercent: (Int) -> Unit,
) : ProgressListener {

    // 计算上传进度
    override suspend fun onProgress(bytesSentTotal: Long, contentLength: Long?) {
        // With an unknown length no percentage can be computed, so no callback is made at all.
        if (contentLength != null) {
            // 计算进度百分比
            val percent = (bytesSentTotal.toDouble() / contentLength.toDouble() * 100).toInt()

            // Clamped because bytes sent may exceed a reported length; e.g. 0 of 0 gives NaN,
            // which toInt turns into 0.
            onPercent(percent.coerceIn(0, 100))
        }
    }
}
