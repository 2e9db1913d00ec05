package com.tencent.wemeet.sdk.util

// Forwards the selected contact to the waiting caller on the main dispatcher.
internal class NotifySelectionBlock(
    private val selectionHost: ContactsReader.SelectContactParam,
    private val contactInfo: ContactsReader.ContactDetail?,
) {

    /**
     * Must run where the caller expects callbacks; ContactSelectionTask invokes it inside
     * Dispatchers.Main.
     */
    suspend operator fun invoke() {
        selectionHost.callback.invoke(contactInfo)
    }
}
