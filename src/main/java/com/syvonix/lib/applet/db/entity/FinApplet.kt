package com.syvonix.lib.applet.db.entity

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.rest.model.PackageConfig
import com.syvonix.lib.applet.rest.model.WechatLoginInfo

/**
 * An applet as the runtime keeps it on the device: its id and type, and when and how often it was
 * used.
 */
data class FinApplet(
        var id: String,

        /** The applet's version type (release, trial, ...); null or empty for a release. */
        var appletType: String? = null,

        var timeLastUsed: Long = 0,

        var numberUsed: Long = 0
) {
    var name: String? = null
    var description: String? = null
    var icon: String? = null
    var version: String? = null
    var versionDescription: String? = null
    var sequence: Int? = null
    var codeId: String? = null
    var hashcode: String? = null
    var groupId: String? = null
    var groupName: String? = null
    var inGrayRelease: Boolean = false
    var projectType: Int? = null
    var appTag: List<String>? = null

    /** The whole package: its URL and MD5, and where it was unpacked. */
    var url: String? = null
    var fileMd5: String? = null
    var path: String? = null

    /** The streamed package (ftpkg), checked by SHA-256. */
    var ftpkgUrl: String? = null
    var ftpkgSha256: String? = null
    var packages: List<Package>? = null
    var packageConfig: PackageConfig? = null

    var frameworkVersion: String? = null
    var frameworkInfo: FrameworkInfo? = null
    var finStoreName: String? = null
    var isOfflineWeb: Boolean = false
    var isLocalInterfaceApplet: Boolean = false
    var preFetchUrl: String? = null
    var backgroundFetchUrl: String? = null

    /** The store's raw answer; "finStoreApp" holds the store record as JSON. */
    var info: Map<String, Any?>? = null
    var extraData: Map<String, Any>? = null
    var thumbnail: String? = null
    var coreDescription: String? = null
    var developer: String? = null
    var developerStatus: Int? = null
    var createdBy: String? = null
    var createdTime: Long? = null
    var privacySettingType: Int = 0
    var wechatLoginInfo: WechatLoginInfo? = null
    /** How the host app asked for it (an IFinAppletRequest type name). */
    var requestType: String? = null

    /** This applet as the runtime starts it: the reverse of FinAppInfo.toFinApplet. */
    fun toFinAppInfo(): FinAppInfo = FinAppInfo(
        appId = id, appTitle = name, appAvatar = icon, appVersion = version, sequence = sequence ?: 0,
        md5 = fileMd5, appType = appletType.takeUnless { it.isNullOrEmpty() } ?: "release",
        downloadUrl = url, appPath = path, frameworkVersion = frameworkVersion, groupId = groupId,
        groupName = groupName, isGrayVersion = inGrayRelease, isOfflineWeb = isOfflineWeb,
        isLocalInterfaceApplet = isLocalInterfaceApplet
    )

    /** Whether the applet's domains need the store's pinned certificates, and its API base url. */
    var isNeedCrt: Boolean = false
    var apiUrl: String? = null

    /** What the store's project type makes it: a component (type 1) or an applet. */
    val isComponent: Boolean get() = projectType == 1
    val isApplet: Boolean get() = !isComponent
}
