package com.syvonix.lib.applet.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * A custom API of a fetched applet: its name and the address it is served from.
 */
data class FetchApi(
    @SerializedName("apiName")
    val apiName: String?,
    @SerializedName("url")
    val url: String?
)
