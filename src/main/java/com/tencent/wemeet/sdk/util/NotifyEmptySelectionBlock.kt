package com.tencent.wemeet.sdk.util

// Forwards the empty fallback result to the waiting caller on the main dispatcher.
internal class NotifyEmptySelectionBlock(
    private val selectionHost: ContactsReader.SelectContactParam,
) {

    /**
     * A null contact tells the caller that no contact could be read.
     */
    suspend operator fun invoke() {
        selectionHost.callback.invoke(null)
    }
}
