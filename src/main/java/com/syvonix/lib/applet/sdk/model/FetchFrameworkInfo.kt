/*
 * Describes a framework version with its package URLs, pairing each with MD5 or SHA-256.
 */
package com.syvonix.lib.applet.sdk.model

data class FetchFrameworkInfo(
    /** 版本号 **/
    val version: String,
    /** 包完整下载地址 **/
    val downUrl: String,
    val downMd5: String,
    /** ft压缩包下载 **/
    val ftpkgUrl: String,
    val ftpkgSha256: String
)
