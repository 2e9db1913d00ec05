/*
 * Predicate that accepts a message when its id appears in ids or its sender number appears in
 * numbers.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.imodels.IMessageModel

class MessageIdOrSenderMatchFourth(
    private val ids: ArrayList<String>,
    private val numbers: ArrayList<String>
) : (IMessageModel) -> Boolean {
    override fun invoke(
        it: IMessageModel
    ): Boolean {
        // A match on either list is enough, and the id is checked first.
        return ids.contains(it.id) || numbers.contains(it.from.number)
    }
}
