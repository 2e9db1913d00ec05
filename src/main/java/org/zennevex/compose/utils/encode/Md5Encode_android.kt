/*
 * Returns the raw 16-byte MD5 digest of a byte array, using the JDK MessageDigest.
 */
package org.zennevex.compose.utils.encode

import java.security.MessageDigest

fun ByteArray.md5(): ByteArray {
    val md = MessageDigest.getInstance("MD5")
    return md.digest(this)
}
