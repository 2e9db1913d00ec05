/*
 * Holds the fields decoded from an SDK key and parses keys through a process-wide cache.
 * getSdkKeyInfo looks the key up in a soft-referenced map and calls parseSdkKey on a miss.
 * parseSdkKey decodes the key through CryptoUtil, splits it on '&' and maps each position to a
 * field. The license helpers read getLicenseConfig, and equals and hashCode compare all six
 * fields.
 */
package com.syvonix.lib.applet.sdkkey

import com.syvonix.lib.applet.utils.CryptoUtil
import java.lang.ref.SoftReference

internal class SdkKeyInfo(
    val version: Int?,
    val bundleID: String?,
    val apm: Boolean?,
    val offline: Boolean?,
    val getLicenseConfig: Int?,
    val apiOverride: Boolean?,
) {

    fun hasLicenseTypeTwo(): Boolean {
        return getLicenseConfig == LICENSE_CONFIG_TWO
    }

    fun isLicensed(): Boolean {
        // A null value, or any value other than 1 or 2, counts as unlicensed.
        return getLicenseConfig == LICENSE_CONFIG_ONE || getLicenseConfig == LICENSE_CONFIG_TWO
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SdkKeyInfo) return false

        if (version != other.version) return false
        if (bundleID != other.bundleID) return false
        if (apm != other.apm) return false
        if (offline != other.offline) return false
        if (getLicenseConfig != other.getLicenseConfig) return false
        if (apiOverride != other.apiOverride) return false

        return true
    }

    override fun hashCode(): Int {
        var result = version?.hashCode() ?: 0
        result = 31 * result + (bundleID?.hashCode() ?: 0)
        result = 31 * result + (apm?.hashCode() ?: 0)
        result = 31 * result + (offline?.hashCode() ?: 0)
        result = 31 * result + (getLicenseConfig?.hashCode() ?: 0)
        result = 31 * result + (apiOverride?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SDKKeyInfo(version=$version, bundleID=$bundleID, apm=$apm, offline=$offline, getLicenseConfig=$getLicenseConfig, apiOverride=$apiOverride)"
    }

    companion object {
        private const val LICENSE_CONFIG_ONE = 1
        private const val LICENSE_CONFIG_TWO = 2
        private const val SPLIT_SYMBOL = "&"
        /**
         * matches requires the whole string to fit: leading digits, then at least three more
         * '&'-separated parts.
         */
        private val regexLazy = lazy { "^\\d+&.*&.*&.*".toRegex() }
        private val sdkKeyRegex by regexLazy

        /**
         * The garbage collector may clear this map under memory pressure, in which case
         * getSdkKeyInfo starts a new empty one.
         */
        private var decodedMapSoftReference: SoftReference<HashMap<String, SdkKeyInfo?>>? = null

        private fun parseSdkKey(sdkKey: String?): SdkKeyInfo? {
            val cryptoManager = CryptoUtil.getInstance()
            var decodedKey: String? = cryptoManager.decodeKeyBySM(sdkKey)
            // SM decoding is tried first. A blank result, or one not shaped like the field list,
            // falls back to decodeKey.
            if (decodedKey.isNullOrBlank() || !decodedKey.matches(sdkKeyRegex)) {
                decodedKey = cryptoManager.decodeKey(sdkKey)
            }

            if (decodedKey.isNullOrBlank()) return null

            // version&bundleID&apm&offline&getLicenseConfig&apiOverride
            val infoArray = decodedKey.split(SPLIT_SYMBOL)
            if (infoArray.isEmpty()) return null
            val infoLength = infoArray.size
            // Version and bundle ID are required; later fields become null when absent.
            if (infoLength < 2) return null

            try {
                // For example, "3&com.example.app&2&1&2&0" gives version 3, bundleID
                // com.example.app, apm true (only "2" counts), offline true, getLicenseConfig 2
                // and apiOverride false.
                val sdkKeyInfo = SdkKeyInfo(
                    infoArray[0].toInt(),
                    infoArray[1],
                    if (infoLength > 2) infoArray[2] == "2" else null,
                    if (infoLength > 3) infoArray[3] == "1" else null,
                    if (infoLength > 4) infoArray[4].toInt() else null,
                    if (infoLength > 5) infoArray[5] == "1" else null
                )
                sdkKeyInfo.toString()
                return sdkKeyInfo
            } catch (e: NumberFormatException) {
                return null
            }
        }

        /**
         * The map is a plain HashMap, so this lock keeps it to one thread at a time.
         */
        @Synchronized
        internal fun getSdkKeyInfo(sdkKey: String?): SdkKeyInfo? {
            if (sdkKey.isNullOrBlank()) return null
            var parsedSdkKey: SdkKeyInfo? = null
            var decodedMap = decodedMapSoftReference?.get()
            if (decodedMap == null) {
                decodedMap = hashMapOf()
                decodedMapSoftReference = SoftReference(decodedMap)
            } else {
                parsedSdkKey = decodedMap[sdkKey]
            }
            // A key that parsed to null is stored as null, and this check cannot tell that from a
            // miss, so such a key is parsed again on every call.
            if (parsedSdkKey == null) {
                parsedSdkKey = parseSdkKey(sdkKey)
                decodedMap[sdkKey] = parsedSdkKey
            }
            return parsedSdkKey
        }
    }
}
