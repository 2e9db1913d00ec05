package com.syvonix.lib.applet.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * Package settings of a fetched applet: lazy loading of sub-packages and the page opened first.
 */
data class FetchPackageConfig(
    @SerializedName("isLazyLoading")
    val isLazyLoading: Boolean?,
    @SerializedName("entryPagePath")
    val entryPagePath: String?
)
