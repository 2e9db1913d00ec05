/*
 * Saves a bitmap into the media store under a Pictures subfolder named after the app package,
 * returning the utility's success flag.
 */
package com.tencent.wemeet.sdk.meeting.qrcode

import android.graphics.Bitmap
import android.os.Environment
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.BitmapFileUtil
import java.io.File

/**
 * 保存二维码图片：在 IO 线程执行，将 Bitmap 保存到系统相册，返回保存是否成功。
 */
internal suspend fun MeetingQRCodeView.saveQrImage(bitmap: Bitmap, path: String): Boolean {
    // 保存二维码图片到系统相册
    val qrCodePicturePath = Environment.DIRECTORY_PICTURES + File.separator + this.context.packageName
    return BitmapFileUtil.saveImageToMediaStore(AppContextHolder.appContext, bitmap, qrCodePicturePath, path)
}
