package com.syvonix.lib.applet.model

/** What was unzipped for an applet (ActivityUtils.writeUnzippedInfo), so an unchanged package is not unzipped again. */
data class FinAppUnzippedInfo(
    val appId: String,
    val appType: String,
    val appVersion: String,
    val appMd5: String,
    val appFtpkgSha256: String?,
    val isSubpackagesLoad: Boolean
)
