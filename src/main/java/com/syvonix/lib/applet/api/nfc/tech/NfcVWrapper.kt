/*
 * Adapts an Android NfcV tag technology to the callback-style TagTechApi. Instances come only from
 * the companion's wrap, which yields null for tags without NFC-V. The length query answers inline,
 * with any Throwable logged and mapped to SYSTEM_INTERNAL_ERROR. Transceive runs through
 * AsyncTasks, whose error handler maps failures the same way.
 */
package com.syvonix.lib.applet.api.nfc.tech

import android.nfc.Tag
import android.nfc.tech.NfcV
import com.syvonix.lib.applet.api.nfc.NfcErrorCode
import com.syvonix.lib.applet.api.nfc.tech.TagTechApi.TagTechCallback
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.AsyncTasks

internal class NfcVWrapper private constructor(
    override val tech: NfcV
) : TagTechWrapper<NfcV>() {

    companion object {
        private const val TAG = "NfcVWrapper"

        fun wrap(tag: Tag): NfcVWrapper? = NfcV.get(tag)?.let { NfcVWrapper(it) }
    }

    // NfcV has no timeout setting, so this always succeeds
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
        // The raw response bytes are passed to onSuccess unchanged.
        AsyncTasks.runAsync { tech.transceive(bytes) }
                .onSuccess { callback.onSuccess(it) }
                .onError { callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, it.message) }
                .execute()
    }
}
