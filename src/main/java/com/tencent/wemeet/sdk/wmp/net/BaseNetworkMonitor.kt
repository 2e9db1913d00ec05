/*
 * Defines the contract for network monitors: a subclass reports whether it is connected and its
 * current type, and is started with a context and a listener that receives type and level changes.
 * The shared level constants rise with quality, with NETWORK_NONE as 0 below all of them.
 * getNetworkQualityLevel converts a mobile sub-type code, with its name as a fallback, into one of
 * those levels.
 */
package com.tencent.wemeet.sdk.wmp.net

import android.content.Context

abstract class BaseNetworkMonitor {

    companion object {
        /**
         * Levels are plain integers, so callers can compare them directly, for example 400 > 300.
         */
        const val NETWORK_NONE = 0
        const val NETWORK_LEVEL_POOL = 200
        const val NETWORK_LEVEL_AVERAGE = 300
        const val NETWORK_LEVEL_GOOD = 400
        const val NETWORK_LEVEL_EXCELLENT = 600

        const val NETWORK_TYPE_NONE = 0
    }

    interface Listener {
        fun onNetworkTypeChanged(type: Int)
        fun onNetworkLevelChanged(level: Int)
    }

    abstract fun isNetworkConnected(): Boolean

    abstract fun getNetworkType(): Int

    /**
     * Receives the listener through which the subclass reports onNetworkTypeChanged and
     * onNetworkLevelChanged.
     */
    abstract fun start(context: Context, listener: Listener)

    // Maps a mobile network sub-type code (and its name) to a quality level
    fun getNetworkQualityLevel(subType: Int, subTypeName: String): Int {
        when (subType) {
            20 -> {
                return NETWORK_LEVEL_EXCELLENT
            }
            1, 2, 4, 7, 11 -> {
                return NETWORK_LEVEL_POOL
            }
            3, 5, 6, 8, 9, 10, 12, 14, 15 -> {
                return NETWORK_LEVEL_AVERAGE
            }
            13 -> {
                return NETWORK_LEVEL_GOOD
            }
            else -> {
                // Codes not listed above fall back to the name. TD-SCDMA and WCDMA match in any
                // letter case, but CDMA2000 matches only exactly. For example, an unlisted code
                // with "wcdma" gives 300, while with "cdma2000" it gives 0.
                if ("TD-SCDMA".equals(
                        subTypeName,
                        ignoreCase = true
                    ) || "WCDMA".equals(
                        subTypeName,
                        ignoreCase = true
                    ) || subTypeName == "CDMA2000"
                ) {
                    return NETWORK_LEVEL_AVERAGE
                }
                // This is the same value, 0, as NETWORK_TYPE_NONE.
                return NETWORK_NONE
            }
        }
    }
}
