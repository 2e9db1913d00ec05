package com.syvonix.lib.applet.rest.model

import com.google.gson.JsonElement
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.modules.common.gSon

/** An applet as the store describes it (the applet-info APIs' data); [toFinApplet] makes the stored record of it. */
data class FinStoreApp(
    val appId: String,
    val codeId: String?,
    val name: String?,
    val coreDescription: String?,
    val developer: String?,
    val developerStatus: Int?,
    val createdBy: String?,
    val createdTime: Long?,
    val customData: CustomData?,
    val version: String?,
    val sequence: Int?,
    val logo: String?,
    val groupId: String?,
    val groupName: String?,
    val inGrayRelease: Boolean?,
    val thumbnail: String?,
    val privacySettingType: Int?,
    val wechatLoginInfo: WechatLoginInfo?,
    val appTag: List<String>?,
    val frameworkInfo: FrameworkInfo?,
    val extInfo: JsonElement?,
    val projectType: Int?,
    val preFetchUrl: String?,
    val backgroundFetchUrl: String?
) {
    /** The record kept of this applet; its "finStoreApp" info holds this description as JSON. */
    fun toFinApplet(
        requestType: String?, frameworkVersion: String?, finStoreName: String?, appletType: String?,
        apiServer: String?, extraData: Map<String, Any>?, hashcode: String?
    ): FinApplet = FinApplet(appId, appletType).also {
        val source = customData?.sourceFile?.firstOrNull()
        it.name = name
        it.description = customData?.detailDescription
        it.icon = logo
        it.version = version
        it.versionDescription = customData?.versionDescription
        it.sequence = sequence
        it.codeId = codeId
        it.hashcode = hashcode
        it.groupId = groupId
        it.groupName = groupName
        it.inGrayRelease = inGrayRelease == true
        it.projectType = projectType
        it.appTag = appTag
        it.url = source?.url
        it.fileMd5 = source?.fileMd5
        it.ftpkgUrl = source?.ftpkgUrl
        it.ftpkgSha256 = source?.ftpkgSha256
        it.packages = source?.packages
        it.packageConfig = source?.packageConfig
        it.frameworkVersion = frameworkVersion ?: frameworkInfo?.version
        it.frameworkInfo = frameworkInfo
        it.finStoreName = finStoreName ?: apiServer
        it.preFetchUrl = preFetchUrl
        it.backgroundFetchUrl = backgroundFetchUrl
        it.extraData = extraData
        it.info = mapOf("finStoreApp" to gSon.toJson(this), "requestType" to requestType)
    }
}

/** The store's further data of an applet: descriptions, its package files, domains, menu and APIs. */
data class CustomData(
    val detailDescription: String?,
    val sourceFile: List<SourceFile>?,
    val versionDescription: String?,
    val appRuntimeDomain: AppRuntimeDomain?,
    val menuInfo: MenuInfo?,
    val developer: String?,
    val apiInfo: List<Api>?
)

/** One package file of an applet: where it is, its hash, its sub-packages, and its streamed (.ftpkg) form. */
data class SourceFile(
    val name: String?,
    val url: String?,
    val fileMd5: String?,
    val packages: List<Package>?,
    val packageConfig: PackageConfig?,
    val ftpkgUrl: String?,
    val ftpkgSha256: String?
)

/** An API of the applet's and the url it is served at. */
data class Api(val apiName: String?, val url: String?)
