/*
 * Holds one background fetch result for one of three fetch types, with a creation time stamp.
 */
package com.syvonix.lib.applet.db.entity

import com.syvonix.lib.applet.utils.HashUtils

data class BackgroundFetchData(
        val fetchType: String = TOKEN,

        val fetchedData: String? = null,

        val token: String? = null,

        val timeStamp: Long = System.currentTimeMillis()
) {
    companion object {
        const val TOKEN = "token"
        const val PRE = "pre"
        const val PERIODIC = "periodic"

        /**
         * The id depends only on fetchType, not on data, token or time stamp.
         */
        fun createId(fetchType: String): String {
            return HashUtils.hash(fetchType)
        }
    }
}
