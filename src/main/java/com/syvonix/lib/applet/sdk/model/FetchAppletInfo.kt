/*
 * Holds one applet's metadata as read from JSON by Gson, mapping each key named in its
 * SerializedName annotation onto the matching property, with nested packages, menu items, APIs and
 * login details parsed into their own model types.
 */
package com.syvonix.lib.applet.sdk.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Only appId is declared non-null; every other property is nullable, so code reading them must
 * handle keys that are absent or null. extInfo stays a raw JsonElement, so its contents are kept
 * untyped and interpreted by whichever caller reads it.
 */
data class FetchAppletInfo(
    @SerializedName("appId")
    val appId: String,
    @SerializedName("appName")
    val appName: String?,
    @SerializedName("appDescription")
    val appDescription: String?,
    @SerializedName("fileMd5")
    val fileMd5: String?,
    @SerializedName("packages")
    val packages: List<FetchPackage>?,
    @SerializedName("ftpkgUrl")
    val ftpkgUrl: String?,
    @SerializedName("ftpkgSha256")
    val ftpkgSha256: String?,
    @SerializedName("packageConfig")
    val packageConfig: FetchPackageConfig?,
    @SerializedName("versionDescription")
    val versionDescription: String?,
    @SerializedName("whiteListDomains")
    val whiteListDomains: List<String>?,
    @SerializedName("blackListDomains")
    val blackListDomains: List<String>?,
    @SerializedName("menuInfo")
    val menuInfo: List<FetchMenuInfoItem>?,
    @SerializedName("apiInfo")
    val apiInfo: List<FetchApi>?,
    @SerializedName("appVersion")
    val appVersion: String?,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("groupName")
    val groupName: String?,
    @SerializedName("inGrayRelease")
    val inGrayRelease: Boolean?,
    @SerializedName("wechatLoginInfo")
    val wechatLoginInfo: FetchWechatLoginInfo?,
    @SerializedName("appTag")
    val appTag: List<String>?,
    @SerializedName("extInfo")
    val extInfo: JsonElement?,
    @SerializedName("projectType")
    val projectType: Int?,
    @SerializedName("preFetchUrl")
    val preFetchUrl: String?,
    @SerializedName("backgroundFetchUrl")
    val backgroundFetchUrl: String?
)
