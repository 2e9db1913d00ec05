/*
 * Puts an integer under the "length" key; invoking the object calls write.
 */
package com.syvonix.lib.applet.api.nfc

import org.json.JSONObject

internal object LengthWriter : (JSONObject, Int) -> Unit {

    fun write(json: JSONObject, value: Int) {
        json.put("length", value)
    }

    override fun invoke(json: JSONObject, value: Int) = write(json, value)

}
