/*
 * Decodes the bundled mini program background drawable into a Bitmap through the view's resources.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.wechat.view

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tencent.wemeet.module.base.R

/*
* 获取小程序的背景图片。
* */
internal fun WeChatMiniProgramActivityIdView.decodeMiniAppBackground(): Bitmap? {
    // BitmapFactory returns null when the resource cannot be decoded, which is why the result is
    // nullable.
    return BitmapFactory.decodeResource(
        resources,
        R.drawable.wm_wechat_private_meet_mini_program_bg
    )
}
