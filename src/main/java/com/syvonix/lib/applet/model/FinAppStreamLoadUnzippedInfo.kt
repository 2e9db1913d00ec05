package com.syvonix.lib.applet.model

/** The hashes a stream-loaded package (.ftpkg) was saved with (ActivityUtils.saveUnzippedInfo). */
data class FinAppStreamLoadUnzippedInfo(
    val appId: String,
    val packageName: String,
    val appType: String?,
    val appVersion: String?,
    val appMd5: String,
    val appFtpkgSha256: String,
    val isStreamLoad: Boolean
)
