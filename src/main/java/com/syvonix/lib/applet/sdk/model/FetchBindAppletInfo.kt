/*
 * Holds one bound applet entry read through Gson, where displayStatus arrives as an integer and
 * logo may be relative until apiServer is set.
 */
package com.syvonix.lib.applet.sdk.model

import com.google.gson.annotations.SerializedName

data class FetchBindAppletInfo(
    val miniAppId: String,
    val name: String,
    val appClass: String,

    @SerializedName("displayStatus")
    private var tmpStatus: Int,

    val desc: String,
    val detailDesc: String,
    var logo: String,

    val isForbidden: Boolean
) {

    var apiServer: String = ""
        internal set(value) {
            field = if (value.endsWith("/")) {
                value.substring(0, value.length - 1)
            } else {
                value
            }

            if (!logo.startsWith("http")) {
                logo = "$field$logo"
            }
        }

    fun getDisplayStatus(): AppletStatus? {
        AppletStatus.values().forEach {
            // Matches by enum ordinal, so 0 means the first constant; an out-of-range value gives
            // null.
            if (it.ordinal == tmpStatus) {
                return it
            }
        }

        return null
    }

}
