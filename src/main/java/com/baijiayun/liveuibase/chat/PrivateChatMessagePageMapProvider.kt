/*
 * Each call builds a separate empty map from string keys to integers.
 */
package com.baijiayun.liveuibase.chat

object PrivateChatMessagePageMapProvider : () -> HashMap<String, Int> {
    override fun invoke(): HashMap<String, Int> {
        return HashMap()
    }
}
