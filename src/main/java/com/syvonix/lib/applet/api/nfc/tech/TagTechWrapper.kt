package com.syvonix.lib.applet.api.nfc.tech

import android.nfc.NdefRecord
import android.nfc.tech.TagTechnology
import com.syvonix.lib.applet.api.nfc.NfcErrorCode

/**
 * Base for the per-technology wrappers; subclasses supply tech and override only the operations
 * their tag type supports, the rest fall through to the interface defaults.
 */
abstract class TagTechWrapper<T : TagTechnology> : TagTechApi<T> {
    private var connected: Boolean = false

    /**
     * Final so subclasses cannot report a state other than the one recorded by connect.
     */
    final override val isConnected: Boolean
        get() = connected

    override fun close(callback: TagTechApi.TagTechCallback<Unit>) {
        connected = false
        super.close(callback)
    }

    override val techName: String
        get() = super.techName

    override fun writeNdef(
        records: Array<NdefRecord>,
        callback: TagTechApi.TagTechCallback<Unit>
    ) {
        super.writeNdef(records, callback)
    }

    override fun getAtqa(callback: TagTechApi.TagTechCallback<ByteArray>) {
        super.getAtqa(callback)
    }

    override fun getSak(callback: TagTechApi.TagTechCallback<Short>) {
        super.getSak(callback)
    }

    override fun getHistoricalBytes(callback: TagTechApi.TagTechCallback<ByteArray>) {
        super.getHistoricalBytes(callback)
    }

    /**
     * The flag is set before the caller's callback runs, so getConnected already reflects the
     * outcome inside onSuccess or onFail.
     */
    override fun connect(callback: TagTechApi.TagTechCallback<Unit>) {
        // Remember the connection state from the outcome of the default connect
        super.connect(object : TagTechApi.TagTechCallback<Unit> {
            override fun onSuccess(res: Unit) {
                connected = true
                callback.onSuccess(res)
            }

            // A failed reconnect clears the flag even if an earlier connect had succeeded.
            override fun onFail(code: NfcErrorCode, msg: String?) {
                connected = false
                callback.onFail(code, msg)
            }
        })
    }
}
