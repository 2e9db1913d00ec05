package com.syvonix.lib.applet.rest.model

/**
 * One package of an applet: the main package (root null or "/") or a sub-package with its root
 * folder and pages. The zip (fileUrl, fileMd5) or the stream package (ftpkgUrl, ftpkgSha256) is
 * downloaded as filename; an encrypted zip opens with its password.
 */
data class Package(
    val fileMd5: String? = null,
    val fileUrl: String? = null,
    val filename: String? = null,
    val ftpkgUrl: String? = null,
    val ftpkgSha256: String? = null,
    val independent: Boolean? = null,
    val name: String? = null,
    val pages: List<String>? = null,
    val root: String? = null,
    var password: String? = null
)
