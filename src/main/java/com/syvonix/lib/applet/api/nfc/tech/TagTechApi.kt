/*
 * Defines a callback-based contract for wrapping an Android TagTechnology. Shared behavior lives
 * in default methods. connect and close call the platform object directly and map any Throwable to
 * SYSTEM_INTERNAL_ERROR. Optional queries such as getUid, and writeNdef, fail with
 * FUNCTION_NOT_SUPPORT unless an implementation overrides them. Implementations must supply tech,
 * isConnected, transceive, getMaxTransceiveLength and setTimeout, and report results through
 * TagTechCallback.
 */
package com.syvonix.lib.applet.api.nfc.tech

import android.nfc.NdefRecord
import android.nfc.tech.IsoDep
import android.nfc.tech.MifareClassic
import android.nfc.tech.MifareUltralight
import android.nfc.tech.Ndef
import android.nfc.tech.NfcA
import android.nfc.tech.NfcB
import android.nfc.tech.NfcF
import android.nfc.tech.NfcV
import android.nfc.tech.TagTechnology
import com.syvonix.lib.applet.api.nfc.NfcErrorCode
import com.syvonix.lib.applet.modules.log.FLog

interface TagTechApi<T : TagTechnology> {

    companion object {
        private const val TAG = "NfcTechWrapper"

        // Display names of the supported technologies, keyed by tech class name
        val techNames = mapOf(
            IsoDep::class.java.name to "ISO-DEP",
            MifareClassic::class.java.name to "MIFARE Classic",
            MifareUltralight::class.java.name to "MIFARE Ultralight",
            Ndef::class.java.name to "NDEF",
            NfcA::class.java.name to "NFC-A",
            NfcB::class.java.name to "NFC-B",
            NfcF::class.java.name to "NFC-F",
            NfcV::class.java.name to "NFC-V",
        )

        fun techNameMap(): Map<String, String> = techNames
    }

    val tech: T
    val isConnected: Boolean

    /**
     * Looked up by the runtime class name of tech: for example, an NfcB gives
     * android.nfc.tech.NfcB and therefore NFC-B. A technology missing from techNames throws
     * IllegalArgumentException instead of returning a default.
     */
    val techName: String
        get() = techNames[tech.javaClass.name]
            ?: throw IllegalArgumentException("Unknown NFC tech(${tech.javaClass.name})")

    fun connect(callback: TagTechCallback<Unit>) {
        try {
            // A second connect on an already open tech is reported as TECH_ALREADY_CONNECTED and
            // never reaches tech.connect.
            if (isConnected) {
                callback.onFail(NfcErrorCode.TECH_ALREADY_CONNECTED)
            } else {
                tech.connect()
                callback.onSuccess(Unit)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            FLog.w(TAG, t.message)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, t.message)
        }
    }

    fun close(callback: TagTechCallback<Unit>) {
        try {
            tech.close()
            callback.onSuccess(Unit)
        } catch (t: Throwable) {
            t.printStackTrace()
            FLog.w(TAG, t.message)
            callback.onFail(NfcErrorCode.SYSTEM_INTERNAL_ERROR, t.message)
        }
    }

    fun transceive(bytes: ByteArray, callback: TagTechCallback<ByteArray>)

    fun writeNdef(
        records: Array<NdefRecord>,
        callback: TagTechCallback<Unit>
    ) {
        // This default serves technologies that cannot write NDEF; implementations that can write
        // override it, as they do the getters below.
        callback.onFail(NfcErrorCode.FUNCTION_NOT_SUPPORT)
    }

    fun getMaxTransceiveLength(callback: TagTechCallback<Int>)

    fun setTimeout(timeout: Int, callback: TagTechCallback<Unit>)

    fun getUid(callback: TagTechCallback<ByteArray>) {
        callback.onFail(NfcErrorCode.FUNCTION_NOT_SUPPORT)
    }

    fun getAtr(callback: TagTechCallback<ByteArray>) {
        callback.onFail(NfcErrorCode.FUNCTION_NOT_SUPPORT)
    }

    fun getTimeoutMs(callback: TagTechCallback<Short>) {
        callback.onFail(NfcErrorCode.FUNCTION_NOT_SUPPORT)
    }

    fun getAtqa(callback: TagTechCallback<ByteArray>) {
        callback.onFail(NfcErrorCode.FUNCTION_NOT_SUPPORT)
    }

    fun getSak(callback: TagTechCallback<Short>) {
        callback.onFail(NfcErrorCode.FUNCTION_NOT_SUPPORT)
    }

    fun getHistoricalBytes(callback: TagTechCallback<ByteArray>) {
        callback.onFail(NfcErrorCode.FUNCTION_NOT_SUPPORT)
    }

    interface TagTechCallback<T> {
        fun onSuccess(data: T)

        /**
         * msg is nullable because failures pass Throwable.message, which can be null.
         */
        fun onFail(code: NfcErrorCode, msg: String? = "")
    }

}
