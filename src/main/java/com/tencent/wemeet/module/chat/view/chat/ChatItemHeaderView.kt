/*
 * Header row of a chat message that shows the sender name, a private-chat label, a send-to label,
 * the receiver name and the time, built on ChatHeaderViewBase. Each setter writes text into its
 * view and hides that view when the text is empty, optionally recoloring the names. The two
 * overridden hooks feed the same five views to addViewToParent in different orders, and
 * needsNameWidthAdjustment reports when the names may need resizing.
 */
package com.tencent.wemeet.module.chat.view.chat

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.view.base.ChatHeaderViewBase
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.view.visible

@Suppress("MemberVisibilityCanBePrivate")
@WemeetModule(name = "chat")
class ChatItemHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ChatHeaderViewBase(context, attrs, defStyle) {
    /**
     * The layout must be inflated here, before the findViewById initializers below, because Kotlin
     * runs init blocks and property initializers in declaration order.
     */
    init {
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.wm_chat_item_header, this)
    }

    private val senderNameText: TextView = findViewById(R.id.senderName)
    private val privateChatLabelText: TextView = findViewById(R.id.privateChatLabel)
    private val sendToLabelText: TextView = findViewById(R.id.sendToLabel)
    private val receiverNameText: TextView = findViewById(R.id.receiverName)
    private val timeLabelText: TextView = findViewById(R.id.timeLabel)

    override val receiverNameView: TextView get() = receiverNameText

    override val senderNameView: TextView get() = senderNameText

    /**
     * Uses a different order from layoutChildren, with both names added last.
     */
    override fun prepareChildren() {
        addViewToParent(privateChatLabelText)
        addViewToParent(sendToLabelText)
        addViewToParent(timeLabelText)
        addViewToParent(receiverNameText)
        addViewToParent(senderNameText)
    }

    override fun layoutChildren() {
        // 发送者名称
        addViewToParent(senderNameText)
        // 消息类型
        addViewToParent(privateChatLabelText)
        // "发送给"
        addViewToParent(sendToLabelText)
        // 接收者名称
        addViewToParent(receiverNameText)
        // 消息发送的时间
        addViewToParent(timeLabelText)
    }

    /**
     * True only while the private-chat label is visible and at least one name is ellipsized; e.g.
     * a hidden label gives false whatever the truncation.
     */
    override val needsNameWidthAdjustment: Boolean get() {
        return privateChatLabelText.visible && (senderNameText.isTextEllipsized() || receiverNameText.isTextEllipsized())
    }

    fun setPrivateChatLabel(text: String) {
        privateChatLabelText.bindText(text)
    }

    fun setReceiverName(text: String, color: Int) {
        receiverNameText.bindText(text, color)
    }

    fun setSendToLabel(text: String) {
        sendToLabelText.bindText(text)
    }

    fun setSenderName(text: String, color: Int) {
        senderNameText.bindText(text, color)
    }

    fun setTimeLabel(text: String) {
        timeLabelText.bindText(text)
    }

    /**
     * Null or empty text hides the view, and a null color leaves the current text color as it is.
     */
    private fun TextView.bindText(text: String?, color: Int? = null) {
        setText(text)
        visible = !text.isNullOrEmpty()
        color?.let { setTextColor(it) }
    }
}
