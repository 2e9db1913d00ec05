/*
 * Adapts a platform NfcA handle to TagTechApi, and transceive is its only asynchronous call. It
 * runs through AsyncTasks, and both outcomes reach the callback later, with failures logged to
 * FLog and mapped to SYSTEM_INTERNAL_ERROR. setTimeout, getMaxTransceiveLength, getSak and getAtqa
 * read or write the handle inline and call back before returning. Historical bytes and NDEF
 * writing are not overridden and fall to TagTechWrapper.
 */
package com.syvonix.lib.applet.api.nfc.tech

import android.nfc.Tag
import android.nfc.tech.NfcA
import com.syvonix.lib.applet.api.nfc.NfcErrorCode
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.AsyncTasks

class NfcAWrapper(override val tech: NfcA) : TagTechWrapper<NfcA>() {
    companion object NfcAFactory {
        fun fromTag(tag: Tag): NfcAWrapper? {
            // NfcA.get returns null when the tag lacks NfcA, and the factory passes that null on.
            val tech = NfcA.get(tag)
            return if (tech != null) {
                NfcAWrapper(tech)
            } else {
                null
            }
        }
    }


    override fun transceive(bytes: ByteArray, callback: TagTechApi.TagTechCallback<ByteArray>) {
        AsyncTasks.create { tech.transceive(bytes) }
            .onSuccess { res -> callback.onSuccess(res) }
            .onError {
                // Unlike the other wrappers' transceive, this error path logs before calling back,
                // though it does not print the stack trace.
                FLog.w("NfcAWrapper", null, it)
                callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, it.message)
            }
            .execute()
    }

    override fun setTimeout(timeout: Int, callback: TagTechApi.TagTechCallback<Unit>) {
        try {
            tech.timeout = timeout
            callback.onSuccess(Unit)
        } catch (t: Throwable) {
            t.printStackTrace()
            FLog.w("NfcAWrapper", null, t)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, t.message)
        }
    }

    override fun getMaxTransceiveLength(callback: TagTechApi.TagTechCallback<Int>) {
        try {
            callback.onSuccess(tech.maxTransceiveLength)
        } catch (t: Throwable) {
            t.printStackTrace()
            FLog.w("NfcAWrapper", null, t)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, t.message)
        }
    }

    override fun getSak(callback: TagTechApi.TagTechCallback<Short>) {
        try {
            // The SAK is delivered as the Short that NfcA.getSak returns, with no conversion.
            callback.onSuccess(tech.sak)
        } catch (t: Throwable) {
            t.printStackTrace()
            FLog.w("NfcAWrapper", null, t)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, t.message)
        }
    }

    override fun getAtqa(callback: TagTechApi.TagTechCallback<ByteArray>) {
        try {
            callback.onSuccess(tech.atqa)
        } catch (t: Throwable) {
            t.printStackTrace()
            FLog.w("NfcAWrapper", null, t)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, t.message)
        }
    }
}
