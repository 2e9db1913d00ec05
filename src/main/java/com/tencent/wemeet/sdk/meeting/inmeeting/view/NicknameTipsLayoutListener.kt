/*
 * At the item view's next global layout, shows the nickname tip on the given nickname TextView and
 * then detaches itself from the view's tree observer.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.view.ViewTreeObserver
import android.widget.TextView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class NicknameTipsLayoutListener(
    private val userInfoItemView: BaseUserInfoItemView,
    private val nicknameView: TextView,
    private val text: String?,
    private val id: Long
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[nickname_tips]: onGlobalLayout change", null,
            "unknown_file", "unknown_method", 0)
        // No anchor check happens here, so the tip is shown on the first call. A null text is
        // shown as an empty string.
        userInfoItemView.showTips(userInfoItemView.context, nicknameView, text ?: "", id)

        val observer = userInfoItemView.viewTreeObserver ?: return

        observer.removeOnGlobalLayoutListener(this)
    }
}
