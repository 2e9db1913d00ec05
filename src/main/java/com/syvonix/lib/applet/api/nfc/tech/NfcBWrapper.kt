/*
 * Adapts an Android NfcB tag technology to the callback-style TagTechApi. Each operation reports
 * its outcome through a TagTechCallback instead of returning a value or throwing. Transceive is
 * handed to AsyncTasks. The length query runs inline and turns any Throwable into
 * SYSTEM_INTERNAL_ERROR.
 */
package com.syvonix.lib.applet.api.nfc.tech

import android.nfc.Tag
import android.nfc.tech.NfcB
import com.syvonix.lib.applet.api.nfc.NfcErrorCode
import com.syvonix.lib.applet.api.nfc.tech.TagTechApi.TagTechCallback
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.AsyncTasks

internal class NfcBWrapper private constructor(
    override val tech: NfcB
) : TagTechWrapper<NfcB>() {

    companion object {
        private const val TAG = "NfcBWrapper"

        /**
         * NfcB.get returns null when the tag does not support NFC-B, so callers receive null
         * instead of a wrapper.
         */
        fun wrap(tag: Tag): NfcBWrapper? = NfcB.get(tag)?.let { NfcBWrapper(it) }
    }

    // NfcB has no timeout setting, so this always succeeds
    override fun setTimeout(timeout: Int, callback: TagTechCallback<Unit>) {
        callback.onSuccess(Unit)
    }

    override fun getMaxTransceiveLength(callback: TagTechCallback<Int>) {
        try {
            callback.onSuccess(tech.maxTransceiveLength)
        } catch (t: Throwable) {
            t.printStackTrace()
            FLog.w(TAG, null, t)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, t.message)
        }
    }

    override fun transceive(bytes: ByteArray, callback: TagTechCallback<ByteArray>) {
        // The response bytes go to onSuccess unchanged, and any failure is reported as
        // SYSTEM_INTERNAL_ERROR.
        AsyncTasks.runAsync { tech.transceive(bytes) }
            .onSuccess { callback.onSuccess(it) }
            .onError { callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, it.message) }
            .execute()
    }
}
