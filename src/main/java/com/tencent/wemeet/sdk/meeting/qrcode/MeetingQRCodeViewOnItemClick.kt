/*
 * Builds the sharing parameters on the IO dispatcher, where image files may be written, then
 * passes them to shareQrCodeBitmap on the main dispatcher with the item's action code.
 */
package com.tencent.wemeet.sdk.meeting.qrcode

import android.graphics.Bitmap
import com.tencent.wemeet.sdk.webview.ToolbarItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MeetingQRCodeView.runOnItemClick(
    actionSource: ToolbarItem,
    bitmap: Bitmap
) {
    // 耗时操作保存图片
    val sharingParam = withContext(Dispatchers.IO) {
        buildShareParam(actionSource, this@runOnItemClick, bitmap)
    }
    // 分享
    withContext(Dispatchers.Main) {
        shareQrCodeBitmap(actionSource.action, sharingParam)
    }
}
