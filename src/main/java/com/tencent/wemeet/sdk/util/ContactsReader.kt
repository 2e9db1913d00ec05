/*
 * Lets the user pick a contact in the system picker and turns the returned contact URI into one
 * phone number and display name. pickContact starts the picker. The host then wraps its activity
 * result in a SelectContactParam and passes it to onSelectContactForResult. That method checks the
 * result code, the intent and the URI, then on the host's scope looks up the contact id and then
 * the first phone row. It hands the ContactDetail, or null, to the callback.
 */
package com.tencent.wemeet.sdk.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object ContactsReader {

    fun pickContact(activity: Activity, requestCode: Int) {
        val intent = Intent(Intent.ACTION_PICK)
        // This MIME type makes the picker list contacts, so the result data is a contact URI that
        // queryContactId can read.
        intent.type = "vnd.android.cursor.dir/contact"
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }

    }

    fun onSelectContactForResult(host: SelectContactParam) {
        // A cancelled pick arrives as a code other than RESULT_OK and is reported to the callback
        // as null.
        if (host.resultCode != Activity.RESULT_OK) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "result code : ${host.resultCode}", null, "unknown_file", "unknown_method", 0)
            host.callback(null)
            return
        }
        if (host.intent == null) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "intent is null.", null, "unknown_file", "unknown_method", 0)
            host.callback(null)
            return
        }

        val uri = host.intent.data  // 逻辑序号
        if (uri == null) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "uri is null.", null, "unknown_file", "unknown_method", 0)
            host.callback(null)
            return
        }
        // 按逻辑序号查询联系人
        host.scope.launch {
            // Both queries and the callback run in a coroutine on whatever dispatcher host.scope
            // uses, so the callback's thread depends on that scope.
            val contactId = queryContactId(host.activity.contentResolver, uri)
            if (contactId.isNullOrEmpty()) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "contactId is null or empty", null, "unknown_file", "unknown_method", 0)
                host.callback(null)
                return@launch
            }

            // 通过逻辑序号查询联系人名字、手机号
            val contactInfo =
                queryContactDetail(host.activity.contentResolver, contactId, host.trimBlankInPhone)
            host.callback(contactInfo)
        }
    }

    // 查询逻辑序号
    internal fun queryContactId(resolver: ContentResolver, contactUri: Uri): String? {
        // Only the first row of the picked URI is read and `use` closes the cursor; a null cursor,
        // no rows or a missing _ID column (index -1) all return null.
        resolver.query(contactUri, null, null, null, null)?.use {
            if (it.moveToNext()) {
                it.getColumnIndex(ContactsContract.Contacts._ID).takeIf { it >= 0 }?.let { id ->
                    return it.getString(id)
                }
            }
        }
        return null
    }

    // 查询联系人名字、手机号
    internal fun queryContactDetail(
        resolver: ContentResolver,
        contactId: String?,
        trimBlankInPhone: Boolean
    ): ContactDetail? {
        if (contactId == null) {
            return null
        }
        // Phone data rows are filtered by CONTACT_ID, with the id bound as a selection argument
        // rather than pasted into the SQL.
        resolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
            "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID}=?", arrayOf(contactId), null
        )?.use {
            // The loop returns on the first row, so a contact with several numbers yields only the
            // first, and a contact with no phone rows yields null.
            while (it.moveToNext()) {
                // A missing NUMBER column gives an empty phone; with trimming on, "138 0000 0000"
                // becomes "13800000000".
                val phone =
                    it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER).takeIf { it >= 0 }
                        ?.let { id ->
                            it.getString(id).let { if (trimBlankInPhone) removeSpaces(it) else it }
                        } ?: ""

                val nickname =
                    it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                        .takeIf { it >= 0 }?.let { id ->
                            it.getString(id)
                        } ?: ""
                return ContactDetail(phone, nickname)
            }
        }
        return null
    }

    /**
     * Only the plain space character is removed, so "+86 10 12-34" becomes "+861012-34", with the
     * dash and any tabs left in place.
     */
    fun removeSpaces(str: String): String = str.replace(" ", "")

    data class ContactDetail(
        val phone: String,
        val nickname: String,
    )

    data class SelectContactParam(
        val scope: CoroutineScope,
        val activity: Activity,
        val resultCode: Int,
        val intent: Intent?,
        val trimBlankInPhone: Boolean,
        val callback: (ContactDetail?) -> Unit
    )
}
