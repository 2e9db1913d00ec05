package org.zennevex.compose.ui.home.tabs.home

import android.content.Context
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.ui.ProgressState

/**
 * 解码广告二维码。
 *
 * 显示解析进度，并在 IO 线程解码广告二维码图片。
 *
 * Parameters:
 * - progress: 进度状态
 * - context: Android 上下文
 * - url: 广告二维码图片 URL
 * - toaster: 提示器状态
 */
internal suspend fun decodeAdvertisementQr(
    progress: ProgressState,
    context: Context,
    url: String,
    toaster: ToasterState,
) {
    // Shown on the calling dispatcher before switching, so the indicator appears before the
    // network and decode work.
    progress.show("解析中")
    // Fetching and decoding the image are kept off the main thread.
    withContext(uoocDispatchers.io) {
        handleDecodedQr(context, url, progress, toaster)
    }
}
