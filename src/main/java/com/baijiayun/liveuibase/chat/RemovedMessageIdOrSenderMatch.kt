/*
 * Predicate that picks an LPMessageModel whose id is listed in ids or whose sender number appears
 * in numbers.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.LPMessageModel

class RemovedMessageIdOrSenderMatch(
    private val ids: ArrayList<String>,
    private val numbers: ArrayList<String>
) : (LPMessageModel) -> Boolean {
    override fun invoke(
        it: LPMessageModel
    ): Boolean {
        return ids.contains(it.id) || numbers.contains(it.from.number)
    }
}
