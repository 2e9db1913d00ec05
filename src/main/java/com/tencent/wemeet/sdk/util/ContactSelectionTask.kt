/*
 * Queries a picked contact's id and then its details, and passes the detail, or null when either
 * query throws, to the selection callback on the main dispatcher.
 */
package com.tencent.wemeet.sdk.util

import android.net.Uri
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Reads the selected contact, then delivers the result to the caller on the main dispatcher.
internal class ContactSelectionTask(
    private val selectionHost: ContactsReader.SelectContactParam,
    private val contactUri: Uri,
) {

    suspend operator fun invoke() {
        try {
            // The contact id from this first query feeds the detail query, and trimBlankInPhone is
            // passed through unchanged.
            val contactId = ContactsReader.queryContactId(selectionHost.activity.contentResolver, contactUri)
            val contactInfo = ContactsReader.queryContactDetail(selectionHost.activity.contentResolver, contactId, selectionHost.trimBlankInPhone)
            withContext(Dispatchers.Main) {
                NotifySelectionBlock(selectionHost, contactInfo).invoke()
            }
            // Returning here keeps the success path from also sending the null fallback below.
            return
        } catch (e: Exception) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "select contact exception: + ${e.message}", null, "unknown_file", "unknown_method", 0)
        }
        withContext(Dispatchers.Main) {
            NotifyEmptySelectionBlock(selectionHost).invoke()
        }
    }
}
