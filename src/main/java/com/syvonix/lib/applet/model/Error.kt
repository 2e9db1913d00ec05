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
) : Serializable
