/*
 * Tests a message and returns true when its id is listed in ids or its sender's number is listed
 * in numbers.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.imodels.IMessageModel

class MessageIdOrSenderMatchFirst(
    private val ids: ArrayList<String>,
    private val numbers: ArrayList<String>
) : (IMessageModel) -> Boolean {
    override fun invoke(message: IMessageModel): Boolean {
        // Both checks scan lists linearly, and empty lists match nothing.
        return ids.contains(message.id) || numbers.contains(message.from.number)
    }
}
