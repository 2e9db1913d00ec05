/*
 * Yields a brand-new empty list of messages for private chat on each call.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.imodels.IMessageModel

object PrivateChatMessageFilterListProvider : () -> ArrayList<IMessageModel> {
    override fun invoke(): ArrayList<IMessageModel> {
        return ArrayList()
    }
}
