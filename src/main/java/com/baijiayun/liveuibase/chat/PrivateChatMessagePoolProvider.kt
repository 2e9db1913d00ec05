/*
 * Produces a new empty concurrent map from string keys to message lists; the concurrency covers
 * the map itself, not the lists stored in it.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.imodels.IMessageModel
import java.util.concurrent.ConcurrentHashMap

object PrivateChatMessagePoolProvider : () -> ConcurrentHashMap<String, ArrayList<IMessageModel>> {
    override fun invoke(): ConcurrentHashMap<String, ArrayList<IMessageModel>> {
        return ConcurrentHashMap()
    }
}
