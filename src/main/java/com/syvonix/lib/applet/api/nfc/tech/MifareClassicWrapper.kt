/*
 * Exposes a platform MifareClassic handle through TagTechApi in the same shape as the other
 * wrappers. Raw commands go through AsyncTasks, while the timeout and maximum length are set or
 * read inline and answered before the method returns. Historical bytes, ATQA, SAK and NDEF writing
 * are not overridden, so those calls reach TagTechWrapper's pass-through to the interface
 * defaults.
 */
package com.syvonix.lib.applet.api.nfc.tech

import android.nfc.Tag
import android.nfc.tech.MifareClassic
import com.syvonix.lib.applet.api.nfc.NfcErrorCode
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.AsyncTasks

class MifareClassicWrapper(override val tech: MifareClassic) : TagTechWrapper<MifareClassic>() {
    companion object MifareClassicFactory {
        fun fromTag(tag: Tag): MifareClassicWrapper? {
            // MifareClassic.get is null when the tag lacks this technology, and the factory then
            // returns null too.
            val tech = MifareClassic.get(tag)
            return if (tech != null) {
                MifareClassicWrapper(tech)
            } else {
                null
            }
        }
    }


    override fun transceive(bytes: ByteArray, callback: TagTechApi.TagTechCallback<ByteArray>) {
        AsyncTasks.create { tech.transceive(bytes) }
            .onSuccess { callback.onSuccess(it) }
            .onError { callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, it.message) }
            .execute()
    }

    override fun setTimeout(timeout: Int, callback: TagTechApi.TagTechCallback<Unit>) {
        try {
            // Failures here are logged twice, to stderr and to FLog, before onFail is called.
            tech.timeout = timeout
            callback.onSuccess(Unit)
        } catch (t: Throwable) {
            t.printStackTrace()
            FLog.w("MifareClassicWrapper", null, t)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, t.message)
        }
    }

    override fun getMaxTransceiveLength(callback: TagTechApi.TagTechCallback<Int>) {
        try {
            callback.onSuccess(tech.maxTransceiveLength)
        } catch (t: Throwable) {
            t.printStackTrace()
            FLog.w("MifareClassicWrapper", null, t)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, t.message)
        }
    }
}
