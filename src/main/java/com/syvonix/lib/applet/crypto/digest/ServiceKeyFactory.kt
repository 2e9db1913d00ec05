/*
 * Builds SM digests for signing: each sign method joins the sign and extra parts into one
 * comma-separated string, then hashes it through digestSM. Only JSON key names are added, never
 * their values.
 */
package com.syvonix.lib.applet.crypto.digest

import com.syvonix.finclip.sdkcore.manager.FinClipSDKCoreManager
import com.syvonix.lib.applet.utils.CryptoUtil
import org.json.JSONObject

internal object ServiceKeyFactory {

    /**
     * Read from CryptoUtil on first access only, then kept for later calls.
     */
    val service: FinClipSDKCoreManager by lazy {
        CryptoUtil.coreManager
    }

    fun digestSM(str: String): String {
        return service.messageDigestBySM(str)
    }

    fun signWithKeys(sign: String, keys: String?, question: String?): String {
        val sb = StringBuilder()
        sb.append(sign)
        if (keys != null) {
            // Throws JSONException if keys is not a JSON object. With sign "a", keys {"x":1,"y":2}
            // and question "q", the input becomes "a,x,y,q".
            val json = JSONObject(keys)
            val it = json.keys()
            while (it.hasNext()) {
                sb.append(",")
                sb.append(it.next())
            }
        }
        if (question != null) {
            sb.append(",")
            sb.append(question)
        }

        return digestSM(sb.toString())
    }

    fun signWithHash(sign: String, value: Any?): String {
        val sb = StringBuilder()
        sb.append(sign)
        if (value != null) {
            sb.append(",")
            // The hash code is added, not the value's text. A null value leaves only sign.
            sb.append(value.hashCode())
        }

        return digestSM(sb.toString())
    }

    fun signWithIndex(sign: String, keys: String?, index: Int): String {
        return signWithIndices(sign, keys, intArrayOf(index))
    }

    fun signWithIndices(sign: String, keys: String?, indexes: IntArray?): String {
        val sb = StringBuilder()
        sb.append(sign)
        if (keys != null) {
            val json = JSONObject(keys)
            val it = json.keys()
            while (it.hasNext()) {
                sb.append(",")
                sb.append(it.next())
            }
        }

        if (indexes != null) {
            for (index in indexes) {
                sb.append(",")
                // Narrowing to Short wraps values outside -32768..32767, so index 70000 is written
                // as 4464.
                sb.append(index.toShort())
            }
        }

        return digestSM(sb.toString())
    }

}
