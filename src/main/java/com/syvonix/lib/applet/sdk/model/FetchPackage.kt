package com.syvonix.lib.applet.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * One package of a fetched applet as the host app sees it: the main package or a sub-package with
 * its root folder and pages, downloaded from fileUrl (zip) or ftpkgUrl (stream package).
 */
data class FetchPackage(
    @SerializedName("fileMd5")
    val fileMd5: String?,
    @SerializedName("fileUrl")
    val fileUrl: String?,
    @SerializedName("filename")
    val filename: String?,
    @SerializedName("ftpkgUrl")
    val ftpkgUrl: String?,
    @SerializedName("ftpkgSha256")
    val ftpkgSha256: String?,
    @SerializedName("independent")
    val independent: Boolean?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("pages")
    val pages: List<String>?,
    @SerializedName("root")
    val root: String?
)
