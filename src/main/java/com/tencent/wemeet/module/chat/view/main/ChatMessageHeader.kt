/*
 * Builds a chat message header from six text parts inflated from a layout: sender name, receiver
 * name, send-to label, say, say-to-me and private-chat label. Each setter shows its part with the
 * given text or hides it. prepareChildren and layoutChildren pass the same six views to
 * addViewToParent in two different orders.
 */
package com.tencent.wemeet.module.chat.view.main

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.view.base.ChatHeaderViewBase
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "chat")
class ChatMessageHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ChatHeaderViewBase(context, attrs, defStyle) {

    init {
        // This init must stay above the findViewById properties because Kotlin runs initializers
        // in declaration order. If it moved below them, the lookups would find nothing and the
        // non-null fields would fail.
        inflate(context, R.layout.wm_chat_main_message_part_header, this)
    }

    override val senderNameView: TextView = findViewById(R.id.msgHeaderSenderName)
    private val sendToLabelView: TextView = findViewById(R.id.msgHeaderSendTo)
    override val receiverNameView: TextView = findViewById(R.id.msgHeaderReceiverName)
    private val sayView: TextView = findViewById(R.id.msgHeaderSay)
    private val sayToMeView: TextView = findViewById(R.id.msgHeaderSayToMe)
    private val privateChatLabelView: TextView = findViewById(R.id.msgHeaderPrivateChatLabel)

    override fun prepareChildren() {
        addViewToParent(sendToLabelView)
        addViewToParent(privateChatLabelView)
        addViewToParent(sayView)
        addViewToParent(sayToMeView)
        addViewToParent(senderNameView)
        addViewToParent(receiverNameView)
    }

    /**
     * The same six views as prepareChildren are passed in a different order, starting with the
     * sender name and ending with the private-chat label.
     */
    override fun layoutChildren() {
        addViewToParent(senderNameView)
        addViewToParent(sayToMeView)
        addViewToParent(sendToLabelView)
        addViewToParent(receiverNameView)
        addViewToParent(sayView)
        addViewToParent(privateChatLabelView)
    }

    override val needsNameWidthAdjustment: Boolean get() {
        return senderNameView.isTextEllipsized() || receiverNameView.isTextEllipsized()
    }

    fun setPrivateChatLabel(label: String?) {
        setTextOrHide(privateChatLabelView, label)
    }

    fun setReceiverName(name: String?) {
        setTextOrHide(receiverNameView, name)
    }

    fun setSay(say: String?) {
        setTextOrHide(sayView, say)
    }

    fun setSayToMe(sayToMe: String?) {
        setTextOrHide(sayToMeView, sayToMe)
    }

    fun setSendToLabel(label: String?) {
        setTextOrHide(sendToLabelView, label)
    }

    fun setSenderName(senderName: String?) {
        setTextOrHide(senderNameView, senderName)
    }

    private fun setTextOrHide(view: TextView, text: String?) {
        // Null and empty text both hide the view and leave its previous text in place, so
        // setSayToMe("") hides the say-to-me part.
        if (text.isNullOrEmpty()) {
            view.setVisible(false)
        } else {
            view.text = text
            view.setVisible(true)
        }
    }
}
