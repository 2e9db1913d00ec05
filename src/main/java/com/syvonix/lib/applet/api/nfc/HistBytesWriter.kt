/*
 * Stores a byte array under the "histBytes" key as Base64 without line breaks; invoking the object
 * calls write.
 */
package com.syvonix.lib.applet.api.nfc

import android.util.Base64
import org.json.JSONObject

internal object HistBytesWriter : (JSONObject, ByteArray) -> Unit {

    fun write(json: JSONObject, value: ByteArray) {
        json.put("histBytes", Base64.encodeToString(value, Base64.NO_WRAP))
    }

    override fun invoke(json: JSONObject, value: ByteArray) = write(json, value)

}
