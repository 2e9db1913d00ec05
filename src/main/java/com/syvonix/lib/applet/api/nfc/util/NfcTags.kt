/*
 * Turns Android NFC tags and NDEF messages into JSON, Base64-encoding every byte field without
 * line breaks.
 */
package com.syvonix.lib.applet.api.nfc.util

import android.nfc.NdefMessage
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.util.Base64
import com.syvonix.lib.applet.api.nfc.tech.TagTechApi
import org.json.JSONArray
import org.json.JSONObject

/**
 * Produces one object per record, in message order; tnf is stored as a plain number, not encoded.
 */
fun recordsToJson(messages: NdefMessage): JSONArray {
    val ret = JSONArray()
    messages.records.forEach {
        ret.put(
            JSONObject().apply {
                put("id", Base64.encodeToString(it.id, Base64.NO_WRAP))
                put("type", Base64.encodeToString(it.type, Base64.NO_WRAP))
                put("payload", Base64.encodeToString(it.payload, Base64.NO_WRAP))
                put("tnf", it.tnf)
            }
        )
    }
    return ret
}

fun getTechNames(tag: Tag): Array<String> {
    val ret = ArrayList<String>()
    tag.techList.forEach {
        // Tech class names that are missing from the map or map to an empty name are dropped, so
        // the result can be shorter than techList.
        val mappedName = TagTechApi.techNameMap()[it]
        if (null != mappedName && mappedName.isNotEmpty()) {
            ret.add(mappedName)
        }
    }
    return ret.toTypedArray()
}

fun tagToJson(tag: Tag): JSONObject {
    val techs = getTechNames(tag)
    val jsonTechs = JSONArray()
    techs.forEach { jsonTechs.put(it) }
    return JSONObject().apply {
        put("id", Base64.encodeToString(tag.id, Base64.NO_WRAP))
        put("techs", jsonTechs)
    }
}

/**
 * True only when the tag lists Ndef's fully qualified class name among its techs.
 */
fun supportsNdef(tag: Tag): Boolean {
    return tag.techList.contains(Ndef::class.java.name)
}
