package com.syvonix.lib.applet.rest.model

import com.google.gson.JsonParser
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.utils.CryptoUtil

/** A store answer sent encrypted ([encryptData]); the clear text is {"uuid": .., "data": T}. */
class EncryptInfo<T>(val encryptData: String?) {

    /** The clear answer: the request's uuid (which must match the one sent) and its data. */
    class DecryptInfo<T>(val uuid: String?, val data: T?)

    /** Decrypts with the SDK core's store cipher and reads the data as [type]. */
    fun decryptInfo(sdkSecret: String, type: Class<T>): DecryptInfo<T> {
        val text = CryptoUtil.getInstance().decodeContentByAES(encryptData.orEmpty())
        val json = JsonParser.parseString(text).asJsonObject
        val data = json.get("data")?.takeIf { !it.isJsonNull }?.let { gSon.fromJson(it, type) }
        return DecryptInfo(json.get("uuid")?.takeIf { !it.isJsonNull }?.asString, data)
    }
}
