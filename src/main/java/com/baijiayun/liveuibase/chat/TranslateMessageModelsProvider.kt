/*
 * Returns a new empty concurrent map of translation models keyed by string on each invocation.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.LPMessageTranslateModel
import java.util.concurrent.ConcurrentHashMap

object TranslateMessageModelsProvider : () -> ConcurrentHashMap<String, LPMessageTranslateModel> {
    override fun invoke(): ConcurrentHashMap<String, LPMessageTranslateModel> {
        return ConcurrentHashMap()
    }
}
