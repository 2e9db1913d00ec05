/*
 * Bubble dismiss listener that clears the chat icon's bubbleManager reference, then runs the
 * supplied onDismiss callback.
 */
package com.tencent.wemeet.module.chat.view

import com.tencent.wemeet.sdk.uikit.tips.SimpleBubbleFloatingManager

class DismissCallbackHolder(
    private val chatIconView: ChatIconView,
    private val onDismiss: () -> Unit
) : SimpleBubbleFloatingManager.DismissListener {
    override fun dismiss() {
        chatIconView.bubbleManager = null
        onDismiss()
    }
}
