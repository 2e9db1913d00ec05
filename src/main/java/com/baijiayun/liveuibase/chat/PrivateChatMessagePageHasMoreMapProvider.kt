/*
 * Returns a new empty map from string keys to Boolean flags each call.
 */
package com.baijiayun.liveuibase.chat

object PrivateChatMessagePageHasMoreMapProvider : () -> HashMap<String, Boolean> {
    override fun invoke(): HashMap<String, Boolean> {
        return HashMap()
    }
}
