package com.tencent.wemeet.sdk.util

// Forwards the selected contact to the waiting caller on the main dispatcher.
internal class NotifySelectionBlock(
    private val selectionHost: ContactsUtils.ContactSelectionHost,
    private val contactInfo: ContactsUtils.ContactInfo,
) {

    /**
     * Must run where the caller expects callbacks; ContactSelectionTask invokes it inside
     * Dispatchers.Main.
     */
    suspend operator fun invoke() {
        selectionHost.callback.invoke(contactInfo)
    }
}
