/*
 * Exposes Android NFC to a host's script bridge: `invoke` maps event names to handlers that answer
 * through an `ICallback`. Discovery turns on foreground dispatch, so tag intents come back through
 * `onNewIntent`, which sends an `onNFCDiscovered` event and stores the tag in `currentTag`. Later
 * calls pick a tech for that tag, keep its wrapper in `techConnection`, and run reads, writes and
 * transceives through it. Calls must follow this order: start discovery, get a tag, connect a
 * tech, operate on it, then close. A newly discovered tag drops the stored tag and connection.
 */
package com.syvonix.lib.applet.api.nfc

import android.app.PendingIntent
import android.content.Intent
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.util.Base64
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.api.nfc.tech.IsoDepWrapper
import com.syvonix.lib.applet.api.nfc.tech.MifareClassicWrapper
import com.syvonix.lib.applet.api.nfc.tech.MifareUltralightWrapper
import com.syvonix.lib.applet.api.nfc.tech.NdefWrapper
import com.syvonix.lib.applet.api.nfc.tech.NfcAWrapper
import com.syvonix.lib.applet.api.nfc.tech.NfcBWrapper
import com.syvonix.lib.applet.api.nfc.tech.NfcFWrapper
import com.syvonix.lib.applet.api.nfc.tech.NfcVWrapper
import com.syvonix.lib.applet.api.nfc.tech.TagTechApi
import com.syvonix.lib.applet.api.nfc.util.getTechNames
import com.syvonix.lib.applet.api.nfc.util.recordsToJson
import com.syvonix.lib.applet.api.nfc.util.supportsNdef
import com.syvonix.lib.applet.api.nfc.util.tagToJson
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.containsValue
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds mutable per-tag state, and the NFC lifecycle callbacks change it as well as API calls.
 */
class NfcModule(
    private val host: Host
) : BaseApi(host.activity) {

    companion object {
        private const val DATA = "data"
        private const val ID = "id"
        private const val MESSAGES = "messages"
        private const val PAYLOAD = "payload"
        private const val RECORDS = "records"
        private const val TEXTS = "texts"
        private const val TECH = "tech"
        private const val TIMEOUT = "timeout"
        private const val TYPE = "type"
        private const val TYPE_NFC_A = "NFC-A"
        private const val TYPE_NFC_B = "NFC-B"
        private const val TYPE_NFC_F = "NFC-F"
        private const val TYPE_NFC_V = "NFC-V"
        private const val TYPE_ISO_DEP = "ISO-DEP"
        private const val TYPE_MIFARE_CLASSIC = "MIFARE Classic"
        private const val TYPE_MIFARE_ULTRALIGHT = "MIFARE Ultralight"
        private const val TYPE_NDEF = "NDEF"
        private const val URIS = "uris"

        private const val IS_SUPPORT_NFC = "isSupportNFC"
        private const val START_NFC_DISCOVERY = "startNFCDiscovery"
        private const val STOP_NFC_DISCOVERY = "stopNFCDiscovery"
        private const val NFC_CONNECT = "NFCConnect"
        private const val NFC_CLOSE = "NFCClose"
        private const val NFC_GET_HISTORICAL_BYTES = "NFCGetHistoricalBytes"
        private const val NFC_GET_ATQA = "NFCGetAtqa"
        private const val NFC_GET_MAX_TRANSCEIVE_LENGTH = "NFCGetMaxTransceiveLength"
        private const val NFC_GET_SAK = "NFCGetSak"
        private const val IS_NFC_TECH_CONNECTED = "isNFCTechConnected"
        private const val NFC_SET_TIMEOUT = "NFCSetTimeout"
        private const val NFC_TRANSCEIVE = "NFCTransceive"
        private const val WRITE_NDEF_MESSAGE = "writeNdefMessage"

        private const val EVENT_NFC_DISCOVERED = "onNFCDiscovered"
        private const val FLOG_TAG = "NfcModule"
        private const val NFC_EXTRA_TAG = "android.nfc.extra.TAG"
    }

    /**
     * Set and cleared only by the start and stop handlers; `onPause` and `onResume` read it to
     * decide whether to switch foreground dispatch off or back on.
     */
    private var discoveryStarted = false
    /**
     * Written only after a discovery event has been sent, and cleared whenever a new NFC intent
     * arrives; every tech operation needs it to be non-null.
     */
    private var currentTag: Tag? = null
    /**
     * The wrapper for the tech chosen for `currentTag`. It is replaced by `NFCConnect` and by a
     * tech mismatch in `connectTechAndCall`, and it is cleared by a successful close or a new tag.
     */
    private var techConnection: TagTechApi<*>? = null

    /**
     * `NfcAdapter.getDefaultAdapter` returns null on a device without NFC, and every null check on
     * `nfcAdapter` below depends on that.
     */
    private val nfcAdapterDelegate = lazy { NfcAdapter.getDefaultAdapter(context) }
    /**
     * Targets the host activity's own class with `SINGLE_TOP`, so a dispatched tag reaches the
     * running instance through `onNewIntent` rather than starting a new one.
     */
    private val intentDelegate = lazy {
        Intent(context, host.activity.javaClass).apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }
    /**
     * `FLAG_MUTABLE` lets the system add the tag extras to this intent when it dispatches a tag.
     */
    private val pendingIntentDelegate = lazy {
        PendingIntent.getActivity(
            /* context = */ context,
            /* requestCode = */ 0,
            /* intent = */ intent,
            /* flags = */ PendingIntent.FLAG_MUTABLE,
        )
    }

    private val nfcAdapter by nfcAdapterDelegate
    private val intent by intentDelegate
    private val pendingIntent by pendingIntentDelegate

    /**
     * The tech-name strings here are also the values that `connectTech` accepts in the `tech`
     * parameter.
     */
    override fun apis(): Array<String> = arrayOf(
        TYPE_ISO_DEP,
        TYPE_MIFARE_CLASSIC,
        TYPE_MIFARE_ULTRALIGHT,
        TYPE_NDEF,
        TYPE_NFC_A,
        TYPE_NFC_B,
        TYPE_NFC_F,
        TYPE_NFC_V,
        IS_SUPPORT_NFC,
        START_NFC_DISCOVERY,
        STOP_NFC_DISCOVERY,
        NFC_CONNECT,
        NFC_CLOSE,
        NFC_GET_HISTORICAL_BYTES,
        NFC_GET_ATQA,
        NFC_GET_MAX_TRANSCEIVE_LENGTH,
        NFC_GET_SAK,
        IS_NFC_TECH_CONNECTED,
        NFC_SET_TIMEOUT,
        NFC_TRANSCEIVE,
        WRITE_NDEF_MESSAGE,
    )

    /**
     * Any `Throwable` raised while handling an event is logged and reported as `UNKNOWN_ERROR`, so
     * the callback is still called once.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        try {
            // Used by the operations that take a `tech` parameter. It makes sure `techConnection`
            // is a wrapper for that tech before it runs `wrapper`, and a matching existing wrapper
            // is reused as it is.
            fun connectTechAndCall(wrapper: () -> Unit) {
                val techName = param.optString(TECH)
                if (techName.isEmpty()) {
                    callback.onFail(NfcErrorCode.INVALID_TECH.buildResult(context, event))
                    return
                }
                // a connection to another tech is replaced; nothing changes when the tech is unavailable
                if (techConnection?.techName != techName) {
                    // `connectTech` has already reported its failure through the callback, so
                    // returning here skips `wrapper` and leaves the old connection in place.
                    techConnection = connectTech(event, techName, callback) ?: return
                }
                wrapper()
            }
            when (event) {
                IS_SUPPORT_NFC -> isSupportNfc(callback)
                START_NFC_DISCOVERY -> startDiscovery(callback)
                STOP_NFC_DISCOVERY -> stopDiscovery(callback)
                NFC_CONNECT -> {
                    val tech = param.optString(TECH)
                    if (tech.isEmpty()) {
                        // An empty `tech` fails with no error result, unlike the other handlers.
                        callback.onFail()
                        return
                    }
                    // Only a connected wrapper for the same tech is refused. An unconnected one
                    // falls through and is replaced by a fresh wrapper.
                    if (tech == techConnection?.techName) {
                        if (techConnection?.isConnected == true) {
                            callback.onFail(NfcErrorCode.TECH_ALREADY_CONNECTED.buildResult(context, event))
                            return
                        }
                    }
                    // The new wrapper is built before the old one is touched, so a tag or tech
                    // error leaves the existing connection as it was.
                    val tech2 = connectTech(event, tech, callback) ?: return
                    // The old connection is closed with a null callback, so its result is dropped
                    // and the caller sees only the result of the new connect.
                    techConnection?.takeIf { it.isConnected }?.close(createCallback(NFC_CONNECT, null))
                    techConnection = tech2
                    // `nfcConnect` reads `techConnection`, so it must run after the assignment
                    // above.
                    nfcConnect(callback)
                }
                NFC_CLOSE -> nfcClose(callback)
                IS_NFC_TECH_CONNECTED -> isTechConnected(callback)
                NFC_GET_ATQA -> {
                    currentTag?.let {
                        // Without a connection, an NFC-A wrapper is assigned straight from the
                        // tag, without `connectTech`'s check of the tag's tech list. With no tag,
                        // `withConnectedTech` reports `TAG_NOT_DISCOVERED`.
                        if (techConnection == null) {
                            techConnection = NfcAWrapper.fromTag(it)
                        }
                    }
                    withConnectedTech(event, callback) { connection ->
                        connection.getAtqa(createCallback(event, callback, AtqaWriter))
                    }
                }
                NFC_GET_HISTORICAL_BYTES -> getHistoricalBytes(callback)
                // Needs the `tech` parameter, because it goes through `connectTechAndCall`.
                NFC_GET_MAX_TRANSCEIVE_LENGTH -> {
                    connectTechAndCall {
                        getMaxTransceiveLength(callback)
                    }
                }
                NFC_GET_SAK -> {
                    currentTag?.let {
                        // Same fallback as for ATQA: an NFC-A wrapper is created only when a tag
                        // exists and no connection is set.
                        if (techConnection == null) {
                            techConnection = NfcAWrapper.fromTag(it)
                        }
                    }
                    withConnectedTech(event, callback) { connection ->
                        connection.getSak(createCallback(event, callback, SakWriter))
                    }
                }
                NFC_SET_TIMEOUT -> {
                    connectTechAndCall {
                        setTimeout(param.optInt(TIMEOUT), callback)
                    }
                }
                NFC_TRANSCEIVE -> {
                    connectTechAndCall {
                        // The payload arrives as Base64 without line breaks. A string that fails
                        // to decode throws, and the outer catch turns that into `UNKNOWN_ERROR`.
                        val data = param.optString(DATA)
                        if (data.isNotEmpty()) {
                            val bytes = Base64.decode(data, Base64.NO_WRAP)
                            transceive(bytes, callback)
                        } else {
                            callback.onFail(NfcErrorCode.INVALID_PARAMETER.buildResult(context, event))
                        }
                    }
                }
                WRITE_NDEF_MESSAGE -> {
                    // Each key is optional, but at least one of the three must be present as an
                    // array.
                    val uris = param.optJSONArray(URIS)
                    val texts = param.optJSONArray(TEXTS)
                    val records = param.optJSONArray(RECORDS)
                    // Every key is missing or not an array, so this is reported as a parameter
                    // error. Present but empty arrays are caught by the check below.
                    if (uris == null && texts == null && records == null) {
                        callback.onFail(NfcErrorCode.INVALID_PARAMETER.buildResult(context, event))
                        return
                    }
                    // only the first non-empty one of uris, texts, records is used
                    val array = sequenceOf(uris, texts, records).firstOrNull { it != null && it.length() > 0 }
                    // Reached when every present array is empty. For example, `uris` = [] with no
                    // other key ends here with `PARSE_NDEF_MSG_FAILED`.
                    if (array == null) {
                        callback.onFail(NfcErrorCode.PARSE_NDEF_MSG_FAILED.buildResult(context, event))
                        return
                    }
                    // `array` is matched against the three arrays in the same order as the
                    // selection above, so the branch taken is the source that was picked. With
                    // `uris` = [] and `texts` = ["a", "b"], two text records are built.
                    val allRecords: Array<NdefRecord>? = when (array) {
                        uris -> {
                            Array(array.length()) { index ->
                                NdefRecord.createUri(array.optString(index))
                            }
                        }
                        texts -> {
                            // A null language code makes Android use the default locale's language
                            // for the text record.
                            Array(array.length()) { index ->
                                NdefRecord.createTextRecord(null, array.optString(index))
                            }
                        }
                        records -> {
                            // Each element must be an object with Base64 `id`, `type` and
                            // `payload`, and every record is built with TNF_WELL_KNOWN. A
                            // non-object element yields a null `j`, which throws and is reported
                            // as `UNKNOWN_ERROR`.
                            Array(array.length()) { index ->
                                val j = array.optJSONObject(index)
                                val id = Base64.decode(j.optString(ID), Base64.NO_WRAP)
                                val type = Base64.decode(j.optString(TYPE), Base64.NO_WRAP)
                                val payload = Base64.decode(j.optString(PAYLOAD), Base64.NO_WRAP)
                                NdefRecord(NdefRecord.TNF_WELL_KNOWN, type, id, payload)
                            }
                        }
                        else -> null
                    }
                    if (allRecords != null) {
                        writeNdef(allRecords, callback)
                    } else {
                        callback.onFail(NfcErrorCode.PARSE_NDEF_MSG_FAILED.buildResult(context, event))
                        return
                    }
                }
            }
        } catch (t: Throwable) {
            // The failure is written to both the stack trace output and `FLog` before the caller
            // is told.
            t.printStackTrace()
            FLog.w(FLOG_TAG, null, t)
            callback.onFail(NfcErrorCode.UNKNOWN_ERROR.buildResult(context, event))
        }
    }

    /**
     * Reports only whether an adapter exists. A device with NFC turned off still succeeds here.
     */
    private fun isSupportNfc(callback: ICallback?) {
        if (nfcAdapter == null) {
            callback?.onFail(apiFail(IS_SUPPORT_NFC))
        } else {
            callback?.onSuccess(apiOk(IS_SUPPORT_NFC))
        }
    }

    /**
     * A second start without a stop fails with `DISCOVERY_ALREADY_STARTED` and leaves dispatch as
     * it is.
     */
    private fun startDiscovery(callback: ICallback?) {
        checkNfcAvailable(START_NFC_DISCOVERY, callback) {
            if (discoveryStarted) {
                callback?.onFail(NfcErrorCode.DISCOVERY_ALREADY_STARTED.buildResult(context, START_NFC_DISCOVERY))
            } else {
                enableForegroundDispatch()
                discoveryStarted = true
                callback?.onSuccess(NfcErrorCode.OK.buildResult(context, START_NFC_DISCOVERY))
            }
        }
    }

    private fun stopDiscovery(callback: ICallback?) {
        checkNfcAvailable(STOP_NFC_DISCOVERY, callback) {
            if (discoveryStarted) {
                disableForegroundDispatch()
                discoveryStarted = false
                callback?.onSuccess(NfcErrorCode.OK.buildResult(context, STOP_NFC_DISCOVERY))
            } else {
                callback?.onFail(NfcErrorCode.DISCOVERY_NOT_STARTED.buildResult(context, STOP_NFC_DISCOVERY))
            }
        }
    }

    /**
     * Runs `function` only when an adapter exists and is enabled. A missing adapter gives
     * `NOT_SUPPORTED`, and a disabled one gives `IS_OFF`.
     */
    private fun checkNfcAvailable(name: String, callback: ICallback?, function: (NfcAdapter) -> Unit) {
        nfcAdapter?.let {
            if (it.isEnabled) {
                function(it)
            } else {
                callback?.onFail(NfcErrorCode.IS_OFF.buildResult(context, name))
            }
        } ?: callback?.onFail(NfcErrorCode.NOT_SUPPORTED.buildResult(context, name))
    }

    /**
     * Null filters and tech lists make foreground dispatch send every tag type to the activity.
     */
    private fun enableForegroundDispatch() {
        nfcAdapter?.enableForegroundDispatch(host.activity, pendingIntent, null, null)
    }

    private fun disableForegroundDispatch() {
        nfcAdapter?.disableForegroundDispatch(host.activity)
    }

    /**
     * Builds a wrapper for `tech` on the current tag but does not connect it. Failures are
     * reported in this order: no tag, tech missing from the tag's list, no wrapper for the name.
     * Each returns null.
     */
    private fun connectTech(name: String, tech: String, callback: ICallback?): TagTechApi<*>? {
        val currentTag = currentTag
        if (currentTag == null) {
            callback?.onFail(NfcErrorCode.TAG_NOT_DISCOVERED.buildResult(context, name))
            return null
        }
        // `tech` must match one of the names this returns. For example, for a tag listing "NFC-A"
        // and "MIFARE Classic", asking for "ISO-DEP" gives `UNAVAILABLE_TECH`.
        val supportedTechs = getTechNames(currentTag)
        if (!supportedTechs.contains(tech)) {
            callback?.onFail(NfcErrorCode.UNAVAILABLE_TECH.buildResult(context, name))
            return null
        }
        val technology = when (tech) {
            TYPE_ISO_DEP -> IsoDepWrapper.fromTag(currentTag)
            TYPE_MIFARE_CLASSIC -> MifareClassicWrapper.fromTag(currentTag)
            TYPE_MIFARE_ULTRALIGHT -> MifareUltralightWrapper.fromTag(currentTag)
            TYPE_NDEF -> NdefWrapper.fromTag(currentTag)
            TYPE_NFC_A -> NfcAWrapper.fromTag(currentTag)
            TYPE_NFC_B -> NfcBWrapper.wrap(currentTag)
            TYPE_NFC_F -> NfcFWrapper.wrap(currentTag)
            TYPE_NFC_V -> NfcVWrapper.wrap(currentTag)
            else -> null
        }
        // Reached for a name that is in the tag's list but has no branch above, or when a factory
        // returns null.
        if (technology == null) {
            callback?.onFail(NfcErrorCode.INVALID_TECH.buildResult(context, name))
            return null
        }
        return technology
    }

    /**
     * Checks only that a tag and a wrapper exist. Whether the wrapper is actually connected is
     * left to the wrapper's own methods.
     */
    private fun withConnectedTech(
        name: String,
        callback: ICallback?,
        function: (TagTechApi<*>) -> Unit
    ) {
        if (currentTag == null) {
            callback?.onFail(NfcErrorCode.TAG_NOT_DISCOVERED.buildResult(context, name))
            return
        } else {
            val connection = techConnection
            if (connection == null) {
                callback?.onFail(NfcErrorCode.TECH_NOT_CONNECTED.buildResult(context, name))
                return
            } else {
                function(connection)
            }
        }
    }

    /**
     * Only the three NFC discovery actions are handled. Other intents reaching the activity leave
     * the tag state alone.
     */
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return
        val action = intent.action
        if (action == null) return
        if (containsValue(
                action,
                NfcAdapter.ACTION_TAG_DISCOVERED,
                NfcAdapter.ACTION_TECH_DISCOVERED,
                NfcAdapter.ACTION_NDEF_DISCOVERED
            )
        ) {
            // State is cleared before the new tag is read, so an API call arriving in between
            // fails with `TAG_NOT_DISCOVERED` rather than acting on the previous tag. The old
            // wrapper is dropped without `close`.
            currentTag = null
            techConnection = null
            onTagDiscovered(intent)
        }
    }

    /**
     * Android allows foreground dispatch only while the activity is resumed, so a started
     * discovery is paused here and re-enabled in `onResume`.
     */
    override fun onPause() {
        super.onPause()
        if (discoveryStarted) disableForegroundDispatch()
    }

    override fun onResume() {
        super.onResume()
        if (discoveryStarted) enableForegroundDispatch()
    }

    /**
     * Adapts a wrapper's typed result to the host callback. `function`, when given, adds fields
     * from the result to the success object before it is delivered.
     */
    private fun <T> createCallback(
        name: String,
        callback: ICallback?,
        function: ((JSONObject, T) -> Unit)? = null
    ): TagTechApi.TagTechCallback<T> {
        return object : TagTechApi.TagTechCallback<T> {

            override fun onSuccess(result: T) {
                // With no writer, success is a plain `OK` result. For example, connect and
                // set-timeout return no data.
                if (function == null) {
                    callback?.onSuccess(NfcErrorCode.OK.buildResult(context, name))
                } else {
                    val apiResult = apiOk(name)
                    function(apiResult, result)
                    callback?.onSuccess(apiResult)
                }
            }

            /**
             * `errMsg` is the localized message, a colon and the wrapper's message. A null
             * `errorMessage` is appended as the text "null".
             */
            override fun onFail(errorCode: NfcErrorCode, errorMessage: String?) {
                callback?.onFail(
                    apiFail(name).put("errno", errorCode.code)
                        .put("errMsg", context.getString(errorCode.messageRes) + ":$errorMessage")
                )
            }

        }
    }

    private fun nfcConnect(callback: ICallback?) {
        withConnectedTech(NFC_CONNECT, callback) { connection ->
            connection.connect(createCallback(NFC_CONNECT, callback))
        }
    }

    /**
     * `techConnection` is cleared only when the close succeeds, so after a failed close the
     * wrapper stays in place and can be retried.
     */
    private fun nfcClose(callback: ICallback?) {
        withConnectedTech(NFC_CLOSE, callback) { connection ->
            connection.close(createCallback(NFC_CLOSE, callback) { _: JSONObject, result: Unit ->
                this.techConnection = null
            })
        }
    }

    private fun isTechConnected(callback: ICallback?) {
        withConnectedTech(IS_NFC_TECH_CONNECTED, callback, TechConnectedReporter(callback))
    }

    /**
     * Uses whatever connection exists and takes no `tech` parameter, unlike max-transceive-length
     * and set-timeout.
     */
    private fun getHistoricalBytes(callback: ICallback?) {
        withConnectedTech(NFC_GET_HISTORICAL_BYTES, callback) { connection ->
            connection.getHistoricalBytes(createCallback(NFC_GET_HISTORICAL_BYTES, callback, HistBytesWriter))
        }
    }

    private fun getMaxTransceiveLength(callback: ICallback?) {
        withConnectedTech(NFC_GET_MAX_TRANSCEIVE_LENGTH, callback) { connection ->
            connection.getMaxTransceiveLength(createCallback(NFC_GET_MAX_TRANSCEIVE_LENGTH, callback, LengthWriter))
        }
    }

    private fun setTimeout(timeout: Int, callback: ICallback?) {
        withConnectedTech(NFC_SET_TIMEOUT, callback) { connection ->
            connection.setTimeout(timeout, createCallback(NFC_SET_TIMEOUT, callback))
        }
    }

    private fun transceive(data: ByteArray, callback: ICallback?) {
        withConnectedTech(NFC_TRANSCEIVE, callback) { connection ->
            connection.transceive(data, createCallback(NFC_TRANSCEIVE, callback, DataWriter))
        }
    }

    private fun writeNdef(data: Array<NdefRecord>, callback: ICallback?) {
        withConnectedTech(WRITE_NDEF_MESSAGE, callback) { connection ->
            connection.writeNdef(data, createCallback(WRITE_NDEF_MESSAGE, callback))
        }
    }

    /**
     * Synchronized, so two dispatched intents cannot overlap while they read a tag and assign
     * `currentTag`.
     */
    @Suppress("DEPRECATION") // Intent.getParcelableExtra(String) is deprecated
    @Synchronized
    private fun onTagDiscovered(intent: Intent) {
        // An intent without a tag extra is ignored, which leaves `currentTag` null after the
        // clearing in `onNewIntent`.
        val tag = intent.getParcelableExtra<Tag>(NFC_EXTRA_TAG) ?: return
        val json = tagToJson(tag)
        // The NDEF message is read on the calling thread. A read error is logged and the discovery
        // event is still sent, but without `messages`.
        if (supportsNdef(tag)) {
            val ndef = Ndef.get(tag)
            if (ndef != null) {
                try {
                    ndef.connect()
                    // `messages` holds at most one entry, the tag's current NDEF message. It is
                    // left out when the tag has none.
                    ndef.ndefMessage?.let {
                        json.put(MESSAGES, JSONArray().put(recordsToJson(it)))
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                    FLog.w(FLOG_TAG, null, t)
                } finally {
                    ndef.close()
                }
            }
        }
        // The event is sent before `currentTag` is assigned, so a call made in reaction to it can
        // see no tag yet.
        host.sendToServiceJSBridge(EVENT_NFC_DISCOVERED, json.toString(), 0)
        this.currentTag = tag
    }

}
