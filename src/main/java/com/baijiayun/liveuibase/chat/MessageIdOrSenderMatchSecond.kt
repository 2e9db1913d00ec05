/*
 * Returns true for any message whose id is in ids, or whose sender's number is in numbers.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.imodels.IMessageModel

class MessageIdOrSenderMatchSecond(
    private val ids: ArrayList<String>,
    private val numbers: ArrayList<String>
) : (IMessageModel) -> Boolean {
    override fun invoke(
        it: IMessageModel
    ): Boolean {
        // Uses plain list lookups, so duplicate entries in ids or numbers change nothing.
        return ids.contains(it.id) || numbers.contains(it.from.number)
    }
}
