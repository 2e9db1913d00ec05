/*
 * Reads the current advertisement from the view model and starts decoding the QR code in its image
 * on the main dispatcher, where decodeAdvertisementQr shows progress before moving to IO.
 */
package org.zennevex.compose.ui.home.tabs.home

import android.content.Context
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.Advertisement
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.viewModel.home.tabs.home.HomeMoocViewModel

/**
 * 解析广告二维码。
 *
 * 读取广告图片地址，并在主线程开始解析其中的二维码。
 *
 * Parameters:
 * - model: 首页 MOOC 视图模型
 * - progress: 进度状态
 * - context: Android 上下文
 * - toaster: 提示器状态
 */
internal suspend fun resolveAdvertisementQr(
    model: HomeMoocViewModel,
    progress: ProgressState,
    context: Context,
    toaster: ToasterState,
) {
    // Throws if ielts is still null, so this must run only after an advertisement is loaded.
    val advertisement: Advertisement = model.ielts.value!!
    withContext(uoocDispatchers.main) {
        decodeAdvertisementQr(progress, context, advertisement.image, toaster)
    }
}
