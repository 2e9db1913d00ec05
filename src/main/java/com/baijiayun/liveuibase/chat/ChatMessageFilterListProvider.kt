/*
 * Supplies a new, empty mutable list of chat messages every time it is invoked.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.imodels.IMessageModel

object ChatMessageFilterListProvider : () -> ArrayList<IMessageModel> {
    override fun invoke(): ArrayList<IMessageModel> {
        return ArrayList()
    }
}
