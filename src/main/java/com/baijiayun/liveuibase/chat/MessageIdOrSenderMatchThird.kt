/*
 * Selects messages by id membership in ids, or by sender number membership in numbers, as a
 * boolean predicate.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.imodels.IMessageModel

class MessageIdOrSenderMatchThird(
    private val ids: ArrayList<String>,
    private val numbers: ArrayList<String>
) : (IMessageModel) -> Boolean {
    override fun invoke(
        it: IMessageModel
    ): Boolean {
        // Either condition alone is enough, and with both lists empty no message is selected.
        return ids.contains(it.id) || numbers.contains(it.from.number)
    }
}
