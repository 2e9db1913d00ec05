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
    }
}
