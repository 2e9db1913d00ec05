/*
 * On a send click, it looks up the container's callback and calls its onClose, doing nothing when
 * no callback is found.
 */
package com.tencent.wemeet.module.chat.view.main

import com.tencent.wemeet.module.chat.view.sendbutton.SendButtonContainer

class SendButtonListener(private val container: ChatInputContainer) : SendButtonContainer.SendButtonCallback {
    override fun onSendClicked() {
        container.findCallback(container)?.onClose()
    }
}
