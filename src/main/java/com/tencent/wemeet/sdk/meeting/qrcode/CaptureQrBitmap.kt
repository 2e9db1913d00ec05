/*
 * Picks the container to screenshot from the showingCode flag and returns captureView's result,
 * which may be null.
 */
package com.tencent.wemeet.sdk.meeting.qrcode

import android.graphics.Bitmap

/**
 * 捕获二维码区域为 Bitmap：根据当前显示的蒙层状态选择截取的根视图，返回截图。
 */
internal suspend fun MeetingQRCodeView.captureQrBitmap(): Bitmap? {
    // 根据当前显示内容选择截取的根视图
    val needCaptureView = if (showingCode) binding.onlyQrCodeContainer else binding.qrCodeContainer
    return captureView(needCaptureView)
}
