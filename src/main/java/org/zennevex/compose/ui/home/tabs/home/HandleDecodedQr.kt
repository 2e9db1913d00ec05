/*
 * Decodes the QR image at url on the caller's dispatcher, then passes the text, which may be null,
 * to openWeChatServiceFromQr on the main dispatcher.
 */
package org.zennevex.compose.ui.home.tabs.home

import android.content.Context
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.decodeQrFromUrl

/**
 * 处理已解码的二维码。
 *
 * 解码图片中的二维码，再在主线程用解码文本打开微信客服。
 *
 * Parameters:
 * - context: Android 上下文
 * - url: 广告二维码图片 URL
 * - progress: 进度状态
 * - toaster: 提示器状态
 */
internal suspend fun handleDecodedQr(
    context: Context,
    url: String,
    progress: ProgressState,
    toaster: ToasterState,
) {
    val raw = decodeQrFromUrl(context, url)
    // Dismissing the progress indicator and showing toasts run on the main dispatcher.
    withContext(uoocDispatchers.main) {
        openWeChatServiceFromQr(progress, raw, toaster, context)
    }
}
