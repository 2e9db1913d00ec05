/*
 * Writes the bitmap through saveQrImage on the IO dispatcher, then hands the boolean outcome to
 * showSaveQrResult on the main dispatcher, keeping UI work off IO.
 */
package com.tencent.wemeet.sdk.meeting.qrcode

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 保存二维码 Bitmap 到文件（协程版本）：在 IO 线程写入文件，在主线程提示结果并上报。
 */
internal suspend fun MeetingQRCodeView.saveQrBitmapCoroutine(bitmap: Bitmap, path: String) {
    // 保存二维码图片
    val success = withContext(Dispatchers.IO) {
        saveQrImage(bitmap, path)
    }
    // 提示保存结果
    withContext(Dispatchers.Main) {
        showSaveQrResult(success)
    }
}
