/*
 * Hands the mini program card thumbnail bitmap to compressThumbnail and returns the compressed
 * bytes.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.wechat.view

import android.graphics.Bitmap

/*
* 压缩缩略图，用作设置给小程序作卡片预览
* */
internal fun WeChatMiniProgramActivityIdView.compressMiniAppThumbnail(bitmap: Bitmap): ByteArray {
    return compressThumbnail(bitmap)
}
