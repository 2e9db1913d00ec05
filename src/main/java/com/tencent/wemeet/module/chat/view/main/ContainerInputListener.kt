package com.tencent.wemeet.module.chat.view.main

class ContainerInputListener(private val container: ChatInputContainer) : ChatInputView.InputTextWatcher() {
    override fun onEmptyStateChanged(empty: Boolean) {
        // Forwards every input state change straight to the container: typing into an empty
        // field makes the input active, deleting the last character makes it inactive.
        container.setFocusState(!empty)
    }
}
