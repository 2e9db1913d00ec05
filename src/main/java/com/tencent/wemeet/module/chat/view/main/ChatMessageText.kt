/*
 * Shows a text chat message as a single text view whose background depends on whether the current
 * user sent it. On each update it asks the enclosing host for avatar, nickname, alignment and
 * status, builds the display text from the message's item list, and then applies the background.
 * Highlighting is expressed through the view's selected state.
 */
package com.tencent.wemeet.module.chat.view.main

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.view.chat.ChatRecordListView.Companion.buildText
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.meeting.inmeeting.view.im.ImMessageItem

@WemeetModule(name = "chat")
class ChatMessageText : AppCompatTextView, MVVMStatefulView, ImMessageItem {

    override val viewModelMetadata = ViewModelMetadata(1096653513)

    /**
     * Overrides the interface delay with a fixed value of 1000 milliseconds.
     */
    override val delayMillis: Long get() = 1000L

    /**
     * Maps highlighting onto isSelected, which state-dependent backgrounds can respond to.
     */
    override fun setHighlighted(value: Boolean) { isSelected = value }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    @VMProperty(name = 969648)
    fun onUpdateContent(data: Variant.Map) {
        val isSelf = ImMessageItem.isFromSelf(data)
        // Self-sent messages get the self background, and every other message gets the other
        // background.
        val src = if (isSelf) R.drawable.wm_chat_message_self_selector
        else R.drawable.wm_chat_message_other_selector

        // 设置头像、昵称与消息状态
        (parent as? ImMessageItem.ChatMessageHost)?.let {
            it.setHeader(data)
            it.setAlignment(isSelf)
            it.setMessageStatus(isSelf, data)
        }

        // Each element of the item list is read by its content key and its type key to produce the
        // displayed text.
        text = data.get("ChatTextMessageInfoFields_kPtrInfoArrayItem").asList().buildText(
            false,
            "ChatTextMessageItemFields_kStringItemContent",
            "ChatTextMessageItemFields_kIntegerItemType",
        )

        // The background is applied last, after the host updates and the text are set.
        setBackgroundResource(src)
    }

    companion object {
    }
}
