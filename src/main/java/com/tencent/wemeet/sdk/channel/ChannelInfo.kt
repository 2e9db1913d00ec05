/*
 * Turns an encoded channel string into a channel id, SDK id and SDK key. It Base64-decodes the
 * input, RSA-decrypts it with the embedded public key, and splits the plaintext with
 * SegmentReader. Any exception is logged, and the fields then keep whatever values were decoded
 * before the failure.
 */
package com.tencent.wemeet.sdk.channel

import android.util.Base64
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

class ChannelInfo {

    val channelId: String
    val sdkId: String
    val sdkKey: String

    companion object KeyData {

        // Placeholder for the X.509 (DER) encoded RSA public key
        private fun keyBytes(): ByteArray = byteArrayOf()
    }

    // Reads segments stored as a three-digit decimal length followed by that many characters
    class SegmentReader(private val mString: String, private var mOffset: Int = 0) {
        /**
         * For example, "005hello" returns "hello" and moves the offset on by 8. Input that is too
         * short or not numeric throws, and the constructor catches that.
         */
        fun readSegment(): String {
            val length = mString.substring(startIndex = mOffset, endIndex = mOffset + 3).toInt()
            mOffset += 3
            val segment = mString.substring(startIndex = mOffset, endIndex = mOffset + length)
            mOffset += length
            return segment
        }
    }

    private fun defaultChannel(): String {
        return "tencent_inside"
    }

    constructor(base64Data: String?) {
        var decodedChannel: String = defaultChannel()
        var decodedSdkId = ""
        var decodedSdkKey = ""
        try {
            val encrypted = Base64.decode(base64Data, Base64.NO_PADDING)
            val keySpec = X509EncodedKeySpec(KeyData.keyBytes())
            val key = KeyFactory.getInstance("RSA").generatePublic(keySpec)
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, key)
            // The decrypted bytes are converted with the platform default charset.
            val decrypted = String(cipher.doFinal(encrypted))
            val reader = SegmentReader(decrypted)
            // The segments must be read in this order. If a later read fails, the decoded channel
            // has already been set, but the SDK id and key stay empty.
            decodedChannel = reader.readSegment()
            decodedSdkId = reader.readSegment()
            decodedSdkKey = reader.readSegment()
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, e.toString(), null, "unknown_file", "unknown_method", 0)
        }
        channelId = decodedChannel
        sdkId = decodedSdkId
        sdkKey = decodedSdkKey
    }
}
