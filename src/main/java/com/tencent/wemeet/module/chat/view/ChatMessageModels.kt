package com.tencent.wemeet.module.chat.view

import com.tencent.wemeet.sdk.appcommon.Variant

class ChatMessageOptions {

    /**
     * Only item is readable; the other fields have no accessors.
     */
    class MessageInfo(
        val item: Variant.Map,
        private val mSelf: Boolean,
        private val mMsgID: String,
        private val mMsgType: Int,
        private val mMsgState: Int,
        private val hasSubType: Boolean = false
    ) {
        /** The message id, as the menu's view model takes it (the same action as sendMessageId). */
        fun toVariant(): Variant.Primitive = Variant.ofString(mMsgID)
    }

}
