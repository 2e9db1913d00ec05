/*
 * Selects a stored certificate for a host name and turns its text into a byte stream. Until
 * certificates is assigned, findCertificate returns null; the entry it finds is passed to
 * openCertificateStream.
 */
package com.syvonix.lib.applet.domain.check

import com.syvonix.lib.applet.db.entity.DomainCrt
import com.syvonix.lib.applet.net2.HexUtils
import java.io.ByteArrayInputStream
import java.io.InputStream

class DomainCrtChecker {

    var certificates: List<DomainCrt>? = null

    /**
     * Each domain is reduced to its host (scheme, path and ASCII or full-width colon port removed)
     * and matched whole, with * as any text; "*.example.com" accepts "a.example.com" but not
     * "example.com". The first match wins.
     */
    fun findCertificate(hostname: String?): DomainCrt? {
        if (hostname.isNullOrBlank()) return null
        return certificates
            ?.firstOrNull { crt ->
                Regex(
                    crt.domain.removePrefix("http://")
                        .removePrefix("https://")
                        .substringBefore("/")
                        .substringBefore(":")
                        .substringBefore("：")
                        .replace(".", "\\.")
                        .replace("*", ".*")
                ).matches(hostname)
            }
    }

    fun openCertificateStream(crt: DomainCrt): InputStream? {
        // Blank text or a decoding exception yields null.
        val crtString = crt.crt.replace(" ".toRegex(), "").replace("\n".toRegex(), "")
        if (crtString.isNotBlank()) {
            try {
                val bytes: ByteArray = HexUtils.hexToBytes(crtString)
                return ByteArrayInputStream(bytes)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }
}
