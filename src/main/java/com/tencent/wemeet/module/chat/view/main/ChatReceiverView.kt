/*
 * Chat receiver view that reuses its base class, exposes the receiver-name text view from the base
 * binding, and answers the base's hooks with wm_k6 as the send-to text color and the corner tip
 * enabled.
 */
package com.tencent.wemeet.module.chat.view.main

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.view.base.ChatReceiverViewBase
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "chat")
class ChatReceiverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ChatReceiverViewBase(context, attrs, defStyleAttr) {

    val receiverNameView: TextView get() = binding.receiverName

    override fun getSendToTextColor(): Int = R.color.wm_k6

    override fun isCornerTipEnabled(): Boolean = true
}
