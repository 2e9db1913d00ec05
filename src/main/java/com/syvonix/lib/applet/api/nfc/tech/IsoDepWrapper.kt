/*
 * Adapts a platform IsoDep handle to the callback-style TagTechApi. The companion builds a wrapper
 * only when the tag exposes IsoDep. transceive is handed to AsyncTasks, while the timeout, length
 * and historical-byte calls run inline and report through the callback before returning. Every
 * failure becomes SYSTEM_INTERNAL_ERROR plus the throwable's message, which may be null.
 * Connection state and close come from TagTechWrapper.
 */
package com.syvonix.lib.applet.api.nfc.tech

import android.nfc.Tag
import android.nfc.tech.IsoDep
import com.syvonix.lib.applet.api.nfc.NfcErrorCode
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.AsyncTasks

class IsoDepWrapper(override val tech: IsoDep) : TagTechWrapper<IsoDep>() {
    companion object IsoDepFactory {
        fun fromTag(tag: Tag): IsoDepWrapper? {
            // IsoDep.get yields null for a tag without IsoDep, so callers get null here rather
            // than a wrapper.
            val tech = IsoDep.get(tag)
            return if (tech != null) {
                IsoDepWrapper(tech)
            } else {
                null
            }
        }
    }


    override fun transceive(bytes: ByteArray, callback: TagTechApi.TagTechCallback<ByteArray>) {
        // This error path does not log; only the throwable's message reaches the callback.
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
            FLog.w("IsoDepWrapper", null, t)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, t.message)
        }
    }

    override fun getMaxTransceiveLength(callback: TagTechApi.TagTechCallback<Int>) {
        try {
            callback.onSuccess(tech.maxTransceiveLength)
        } catch (t: Throwable) {
            t.printStackTrace()
            FLog.w("IsoDepWrapper", null, t)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, t.message)
        }
    }

    override fun getHistoricalBytes(callback: TagTechApi.TagTechCallback<ByteArray>) {
        try {
            callback.onSuccess(tech.historicalBytes)
        } catch (t: Throwable) {
            t.printStackTrace()
            FLog.w("IsoDepWrapper", null, t)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, t.message)
        }
    }
}
