package com.tencent.wemeet.sdk.meeting.inmeeting.view.im

import com.tencent.wemeet.sdk.appcommon.Variant

interface ImMessageItem {
    companion object FromSelfReader {
        fun isFromSelf(data: Variant.Map): Boolean {
            return data.getBoolean("ChatMsgBaseInfoFields_kBooleanBaseInfoIsFromSelf")
        }
    }

    /**
     * Defaults here suit items without real message state: time 0, recalled and forwardable true.
     */
    val createTime: Long
        get() = 0L
    val isRecalled: Boolean
        get() = true
    val isForwardable: Boolean
        get() = true

    /**
     * Whether the message menu offers copy, and whether a long press opens that menu at all; tips
     * and app cards turn these off.
     */
    val isCopyable: Boolean
        get() = true
    val isLongPressEnabled: Boolean
        get() = true

    fun setEditable(editable: Boolean) {}

    /**
     * Highlight and selection hooks for the message list: how long a highlight waits, whether the
     * item takes one, and the item's own reaction. Items without a highlight keep these defaults.
     */
    val delayMillis: Long
        get() = 0L

    fun canHighlight(enter: Boolean): Boolean = false

    fun setHighlighted(value: Boolean) {}

    fun onSelectStateChanged(isSelected: Boolean) {}

    /**
     * The self flag read as an extension, for views that check it inside `with(ChatMessageUtil)`.
     */
    object ChatMessageUtil {
        fun Variant.Map.isSentBySelf(): Boolean = FromSelfReader.isFromSelf(this)
    }

    fun toggleSelected(isSelected: Boolean): Boolean = false

    interface ChatMessageHost {
        val messageId: String?

        fun setAlignment(isSelf: Boolean)
        fun bindData(data: Variant.Map)

        fun setMessageStatus(isSelf: Boolean, data: Variant.Map)

        /**
         * Reads the self flag from the message map, so implementers only supply the boolean
         * overload.
         */
        fun setAlignment(data: Variant.Map) {
            val isFromSelf = FromSelfReader.isFromSelf(data)
            setAlignment(isFromSelf)
        }

        fun setHeader(data: Variant.Map)

        /**
         * A message asks its host to open the preview described by info; hosts without a preview
         * ignore it.
         */
        fun onPreviewNavigate(info: Variant.Map) {}
    }
}
