/*
 * Exposes a platform MifareUltralight handle through TagTechApi. transceive runs through
 * AsyncTasks and later delivers either the response bytes or SYSTEM_INTERNAL_ERROR. setTimeout and
 * getMaxTransceiveLength act inline and call back once before returning. Historical bytes, ATQA,
 * SAK and NDEF writing are not overridden, so they fall to TagTechWrapper and on to the interface
 * defaults.
 */
package com.syvonix.lib.applet.api.nfc.tech

import android.nfc.Tag
import android.nfc.tech.MifareUltralight
import com.syvonix.lib.applet.api.nfc.NfcErrorCode
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.AsyncTasks

class MifareUltralightWrapper(override val tech: MifareUltralight) : TagTechWrapper<MifareUltralight>() {
    companion object MifareUltralightFactory {
        fun fromTag(tag: Tag): MifareUltralightWrapper? {
            // A tag without MifareUltralight makes get return null, and so does this factory.
            val tech = MifareUltralight.get(tag)
            return if (tech != null) {
                MifareUltralightWrapper(tech)
            } else {
                null
            }
        }
    }


    override fun transceive(bytes: ByteArray, callback: TagTechApi.TagTechCallback<ByteArray>) {
        // The throwable's message may be null and is passed on unchanged; this path does not log.
        AsyncTasks.create { tech.transceive(bytes) }
            .onSuccess { callback.onSuccess(it) }
            .onError { callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, it.message) }
            .execute()
    }

    override fun setTimeout(timeout: Int, callback: TagTechApi.TagTechCallback<Unit>) {
        try {
            tech.timeout = timeout
            callback.onSuccess(Unit)
        } catch (t: Throwable) {
            t.printStackTrace()
            FLog.w("MifareUltralightWrapper", null, t)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, t.message)
        }
    }

    override fun getMaxTransceiveLength(callback: TagTechApi.TagTechCallback<Int>) {
        try {
            callback.onSuccess(tech.maxTransceiveLength)
        } catch (t: Throwable) {
            t.printStackTrace()
            FLog.w("MifareUltralightWrapper", null, t)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, t.message)
        }
    }
}
