/*
 * Ends the progress shown by decodeAdvertisementQr and then acts on the decoded text. Missing or
 * empty text shows a toast; otherwise it opens the customer-service chat, and a false result from
 * that also shows a toast.
 */
package org.zennevex.compose.ui.home.tabs.home

import android.content.Context
import com.dokar.sonner.ToasterState
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.openWeChatCustomerService
import org.zennevex.compose.utils.showToast

/**
 * 从二维码打开微信客服。
 *
 * 关闭进度；未识别到二维码或无法唤起微信客服时给出提示。
 *
 * Parameters:
 * - progress: 进度状态
 * - qrText: 解码得到的二维码文本
 * - toaster: 提示器状态
 * - context: Android 上下文
 */
internal suspend fun openWeChatServiceFromQr(
    progress: ProgressState,
    qrText: String?,
    toaster: ToasterState,
    context: Context,
) {
    // Dismissed first, so progress closes on every path, including the early return.
    progress.dismiss()
    if (qrText.isNullOrEmpty()) {
        toaster.showToast("未识别到二维码")
        return
    }
    val ok = openWeChatCustomerService(
        context,
        "YOUR_WECHAT_APP_ID",
        "YOUR_WECOM_CORP_ID",
        qrText,
    )
    if (!ok) {
        toaster.showToast("无法唤起微信客服，请检查 SDK 配置与参数")
    }
}
