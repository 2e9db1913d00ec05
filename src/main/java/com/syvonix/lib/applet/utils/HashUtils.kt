package com.syvonix.lib.applet.utils

import java.security.MessageDigest

/**
 * MD5 digests as lower-case hex text: cache and temp-file names (hash), store paths, and the
 * request signatures of stores that do not use the SM algorithms (digest).
 */
object HashUtils {

    private fun md5Hex(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }

    @JvmStatic
    fun hash(text: String): String = md5Hex(text)

    @JvmStatic
    fun getHash(text: String): String = md5Hex(text)

    @JvmStatic
    fun hashOf(text: String): String = md5Hex(text)

    @JvmStatic
    fun digest(text: String): String = md5Hex(text)

    /** Null for null text. */
    @JvmStatic
    fun md5(text: String?): String? = text?.let { md5Hex(it) }
}
