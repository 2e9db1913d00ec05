/*
 * An implementer hands over a bitmap for the video watermark; null means no bitmap is available.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.exported

import android.graphics.Bitmap

/**
 * 提供视频水印图片
 */
interface WaterMarkProvider {
    val waterMarkVideoBitmap: Bitmap?
}
