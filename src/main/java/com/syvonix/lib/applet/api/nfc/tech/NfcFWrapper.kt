/*
 * Adapts an Android NfcF tag technology to the callback-style TagTechApi, and instances can only
 * be built through the companion's wrap. Unlike the NfcB and NfcV wrappers, this one forwards the
 * timeout to the tag. setTimeout and the length query run inline and map any Throwable to
 * SYSTEM_INTERNAL_ERROR, while transceive goes through AsyncTasks.
 */
package com.syvonix.lib.applet.api.nfc.tech

import android.nfc.Tag
import android.nfc.tech.NfcF
import com.syvonix.lib.applet.api.nfc.NfcErrorCode
import com.syvonix.lib.applet.api.nfc.tech.TagTechApi.TagTechCallback
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.AsyncTasks

internal class NfcFWrapper private constructor(
        override val tech: NfcF
) : TagTechWrapper<NfcF>() {

    companion object {
        private const val TAG = "NfcFWrapper"

        fun wrap(tag: Tag): NfcFWrapper? = NfcF.get(tag)?.let { NfcFWrapper(it) }
    }

    override fun setTimeout(timeout: Int, callback: TagTechCallback<Unit>) {
        try {
            // If the platform's setTimeout throws, onSuccess is skipped and the exception's
            // message, which may be null, is passed to onFail.
            tech.setTimeout(timeout)
            callback.onSuccess(Unit)
        } catch (t: Throwable) {
            t.printStackTrace()
            FLog.w(TAG, null, t)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, t.message)
        }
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
        AsyncTasks.runAsync { tech.transceive(bytes) }
                .onSuccess { callback.onSuccess(it) }
                .onError { callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, it.message) }
                .execute()
    }
}
