/*
 * Puts a Short under the "sak" key; invoking the object calls write.
 */
package com.syvonix.lib.applet.api.nfc

import org.json.JSONObject

internal object SakWriter : (JSONObject, Short) -> Unit {

    fun write(json: JSONObject, value: Short) {
        json.put("sak", value)
    }

    override fun invoke(json: JSONObject, value: Short) = write(json, value)

}
