package com.tencent.wemeet.module.chat.view.main

class ContainerInputListener(private val container: ChatInputContainer) : ChatInputView.InputStateListener() {
    override fun onInputStateChanged(isInputting: Boolean) {
        // Forwards every input state change straight to the container.
        container.setInputActive(isInputting)
    }
}
