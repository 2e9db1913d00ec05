/*
 * Shares a meeting as a web page. The icon is decoded on the IO dispatcher, and then the code
 * switches to the main dispatcher to build SharingParams and call doShare. The function suspends
 * until both steps finish, so it must be called from a coroutine.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.wechat.view

import android.graphics.BitmapFactory
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.sharing.SharingParams
import com.tencent.wemeet.sdk.sharing.impl.WechatPrivateMeetingSharingWebPage
import com.tencent.wemeet.sdk.sharing.thumb.Thumb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
* 使用 H5 网页的形式分享：在 IO 线程解码图标，再回到主线程发起分享。
* */
internal suspend fun WeChatMiniProgramActivityIdView.doShareByWebPage(title: String, desc: String, url: String, pageId: String){
    // Decoding runs off the main thread, and the result may be null if decoding fails.
    val bitmap = withContext(Dispatchers.IO) {
        return@withContext BitmapFactory.decodeResource(resources, R.drawable.wm_wechat_private_meet_h5_icon)
    }
    withContext(Dispatchers.Main) {
        // The byte thumbnail is left empty, and the decoded bitmap is passed separately as the
        // last SharingParams argument.
        val thumb = Thumb(ByteArray(0))
        doShare(WechatPrivateMeetingSharingWebPage(
            pageId,
            SharingParams(
                title,
                desc,
                url,
                thumb,
                context.packageName,
                context.getString(R.string.wm_wemeet_app_name),
                "",
                "",
                bitmap
            )
        ))
    }
}
