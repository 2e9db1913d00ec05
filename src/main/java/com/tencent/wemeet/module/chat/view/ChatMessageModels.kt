package com.tencent.wemeet.module.chat.view

import com.tencent.wemeet.sdk.appcommon.Variant

class ChatMessageModels {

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
    )

}
