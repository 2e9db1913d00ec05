/*
 * Wraps a platform Ndef handle whose only real operation is writing an NDEF message. Raw
 * transceive, timeout, maximum length and historical bytes all answer FUNCTION_NOT_SUPPORT at once
 * without touching the tag. writeNdef runs inline, so its callback fires before it returns.
 */
package com.syvonix.lib.applet.api.nfc.tech

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.Tag
import android.nfc.tech.Ndef
import com.syvonix.lib.applet.api.nfc.NfcErrorCode
import com.syvonix.lib.applet.modules.log.FLog

class NdefWrapper(override val tech: Ndef) : TagTechWrapper<Ndef>() {
    companion object NdefFactory {
        fun fromTag(tag: Tag): NdefWrapper? {
            // Ndef.get returns null for a tag that carries no NDEF support, and the factory then
            // returns null.
            val tech = Ndef.get(tag)
            return if (tech != null) {
                NdefWrapper(tech)
            } else {
                null
            }
        }
    }


    override fun transceive(bytes: ByteArray, callback: TagTechApi.TagTechCallback<ByteArray>) {
        callback.onFail(NfcErrorCode.FUNCTION_NOT_SUPPORT)
    }

    override fun setTimeout(timeout: Int, callback: TagTechApi.TagTechCallback<Unit>) {
        callback.onFail(NfcErrorCode.FUNCTION_NOT_SUPPORT)
    }

    override fun getMaxTransceiveLength(callback: TagTechApi.TagTechCallback<Int>) {
        callback.onFail(NfcErrorCode.FUNCTION_NOT_SUPPORT)
    }

    override fun getHistoricalBytes(callback: TagTechApi.TagTechCallback<ByteArray>) {
        callback.onFail(NfcErrorCode.FUNCTION_NOT_SUPPORT)
    }

    override fun writeNdef(
        records: Array<NdefRecord>,
        callback: TagTechApi.TagTechCallback<Unit>
    ) {
        try {
            // NdefMessage rejects an empty records array by throwing, which lands in the catch
            // below as SYSTEM_INTERNAL_ERROR.
            val message = NdefMessage(records)
            tech.writeNdefMessage(message)
            callback.onSuccess(Unit)
        } catch (t: Throwable) {
            t.printStackTrace()
            FLog.w("NdefWrapper", null, t)
            // A null message becomes an empty string here, while the other wrappers pass null
            // through.
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, t.message ?: "")
        }
    }
}
