package com.syvonix.lib.applet.model

import java.io.Serializable

/**
 * Why an applet failed to start or load: the error code, a title (may be empty, then the code's
 * own title is shown) and the message. Travels in intents (openFinAppletTypeInfoWithError).
 */
data class Error(
    val errCode: Int,
    val title: String?,
    val message: String?
) : Serializable {
    companion object {
        /**
         * Whether [error] comes of the applet's stored files (service page missing 13000, applet, sub-package or
         * framework not unzipping 13004/13005/13006, framework not loading 13009), so a reload fetches them anew.
         */
        @JvmStatic
        fun shouldClearDiskCacheWithErrorCode(error: Error): Boolean = error.errCode in setOf(13000, 13004, 13005, 13006, 13009)
    }
}
