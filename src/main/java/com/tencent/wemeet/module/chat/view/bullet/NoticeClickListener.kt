/*
 * Click handler that logs the tap and forwards it to the bullet view's listener, passing a new
 * empty map as the notice data. Nothing is forwarded when the listener is null.
 */
package com.tencent.wemeet.module.chat.view.bullet

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class NoticeClickListener(private val bulletView: InMeetingBulletView) :
    (View) -> Unit {
    override fun invoke(view: View) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "click notice detail", null, "unknown_file", "unknown_method", 0)
        bulletView.listener?.onNoticeDetailClick(view, Variant.newMap())
    }
}
