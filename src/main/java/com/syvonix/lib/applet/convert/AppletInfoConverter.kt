/*
 * Converts applet metadata in both directions between the SDK-facing FetchAppletInfo model and the
 * REST FinStoreApp model. It also reads a FinStoreApp back out of the JSON that a stored FinApplet
 * keeps in its info map. toFinStoreApp nests all package data in a single SourceFile inside
 * CustomData and fills slots that have no source field with null. toFetchAppletInfo takes most
 * fields straight from FinApplet. It takes domains, menu items, API entries and extInfo only from
 * the FinStoreApp that parseFinStoreApp decodes, so those come back null when that JSON is absent
 * or unreadable.
 */
package com.syvonix.lib.applet.convert

import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.orEmptyString
import com.syvonix.lib.applet.rest.model.Api
import com.syvonix.lib.applet.rest.model.AppRuntimeDomain
import com.syvonix.lib.applet.rest.model.CustomData
import com.syvonix.lib.applet.rest.model.Domain
import com.syvonix.lib.applet.rest.model.FinStoreApp
import com.syvonix.lib.applet.rest.model.MenuInfo
import com.syvonix.lib.applet.rest.model.MenuInfoItem
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.rest.model.PackageConfig
import com.syvonix.lib.applet.rest.model.SourceFile
import com.syvonix.lib.applet.rest.model.WechatLoginInfo
import com.syvonix.lib.applet.sdk.model.FetchApi
import com.syvonix.lib.applet.sdk.model.FetchAppletInfo
import com.syvonix.lib.applet.sdk.model.FetchMenuInfoItem
import com.syvonix.lib.applet.sdk.model.FetchPackage
import com.syvonix.lib.applet.sdk.model.FetchPackageConfig
import com.syvonix.lib.applet.sdk.model.FetchWechatLoginInfo

/**
 * Arguments are positional, so their order must match FinStoreApp's constructor exactly; each null
 * marks a slot with no counterpart in FetchAppletInfo, and the 1 is a fixed value, not one copied
 * from the input.
 */
fun toFinStoreApp(fetchAppletInfo: FetchAppletInfo): FinStoreApp =
    FinStoreApp(
        fetchAppletInfo.appId,
        null,
        fetchAppletInfo.appName,
        null,
        null,
        1,
        null,
        null,
        CustomData(
            fetchAppletInfo.appDescription,
            listOf(
                SourceFile(
                    null,
                    null,
                    fetchAppletInfo.fileMd5,
                    fetchAppletInfo.packages?.map {
                        // Copies each package field by field; a null packages list stays null
                        // rather than becoming an empty list.
                        Package(
                            fileMd5 = it.fileMd5,
                            fileUrl = it.fileUrl,
                            filename = it.filename,
                            ftpkgUrl = it.ftpkgUrl,
                            ftpkgSha256 = it.ftpkgSha256,
                            independent = it.independent,
                            name = it.name,
                            pages = it.pages,
                            root = it.root
                        )
                    },
                    fetchAppletInfo.packageConfig?.let {
                        PackageConfig(
                            it.isLazyLoading,
                            it.entryPagePath,
                        )
                    },
                    fetchAppletInfo.ftpkgUrl,
                    fetchAppletInfo.ftpkgSha256,
                )
            ),
            fetchAppletInfo.versionDescription,
            if (fetchAppletInfo.whiteListDomains != null || fetchAppletInfo.blackListDomains != null) {
                // Built only when at least one domain list is present, so an applet with neither
                // list gets a null runtime domain; if only the whitelist is given, the blacklist
                // Domain is null, and the reverse also holds.
                AppRuntimeDomain(
                    null,
                    null,
                    fetchAppletInfo.whiteListDomains?.let { Domain(it) },
                    fetchAppletInfo.blackListDomains?.let { Domain(it) }
                )
            } else {
                null
            },
            fetchAppletInfo.menuInfo?.map {
                // A null menuInfo yields a null MenuInfo, while an empty list yields a MenuInfo
                // wrapping an empty list.
                MenuInfoItem(
                    it.id,
                    it.name,
                    it.image,
                    it.darkImage,
                    it.isBuiltin,
                )
            }?.let { MenuInfo(it) },
            null,
            fetchAppletInfo.apiInfo?.map { Api(it.apiName, it.url) }
        ),
        fetchAppletInfo.appVersion,
        null,
        fetchAppletInfo.logo,
        null,
        fetchAppletInfo.groupName,
        fetchAppletInfo.inGrayRelease,
        null,
        null,
        fetchAppletInfo.wechatLoginInfo?.let {
            // Each ext URL is copied by fieldName and pageUrl; a null extUrls stays null.
            WechatLoginInfo(
                it.wechatOriginId,
                it.profileUrl,
                it.phoneUrl,
                it.paymentUrl,
                it.extUrls?.map { url -> WechatLoginInfo.WeChatLoginInfoExtUrls(url.fieldName, url.pageUrl) }
            )
        },
        fetchAppletInfo.appTag,
        null,
        fetchAppletInfo.extInfo,
        fetchAppletInfo.projectType,
        fetchAppletInfo.preFetchUrl,
        fetchAppletInfo.backgroundFetchUrl
    )

/**
 * Returns null when info is null, when the finStoreApp key is missing or holds a non-String value,
 * or when Gson parsing throws; the stack trace is printed and nothing is rethrown, so callers must
 * handle a null result.
 */
fun parseFinStoreApp(info: Map<String, Any?>?): FinStoreApp? {
    val json = info?.get("finStoreApp") as? String ?: return null
    return try {
        gSon.fromJson(json, FinStoreApp::class.java)
    } catch (exception: Exception) {
        exception.printStackTrace()
        null
    }
}

/**
 * Parses the stored JSON once up front; every finStoreApp?. chain below falls back to null if
 * parsing failed, while fields read from finApplet itself are unaffected.
 */
fun toFetchAppletInfo(finApplet: FinApplet): FetchAppletInfo {
    val finStoreApp = parseFinStoreApp(finApplet.info)
    return FetchAppletInfo(
        appId = finApplet.id.orEmptyString(),
        appName = finApplet.name,
        appDescription = finApplet.description,
        fileMd5 = finApplet.fileMd5,
        packages = finApplet.packages?.map {
            // Each page entry goes through orEmptyString, and because map keeps positions, the
            // pages list keeps its original size.
            FetchPackage(
                fileMd5 = it.fileMd5,
                fileUrl = it.fileUrl,
                filename = it.filename,
                ftpkgUrl = it.ftpkgUrl,
                ftpkgSha256 = it.ftpkgSha256,
                independent = it.independent,
                name = it.name,
                pages = it.pages?.map { page -> page.orEmptyString() },
                root = it.root
            )
        },
        ftpkgUrl = finApplet.ftpkgUrl,
        ftpkgSha256 = finApplet.ftpkgSha256,
        packageConfig = finApplet.packageConfig?.let {
            FetchPackageConfig(
                it.isLazyLoading,
                it.entryPagePath
            )
        },
        versionDescription = finApplet.versionDescription,
        whiteListDomains = finStoreApp?.customData?.appRuntimeDomain?.whitelist?.domains,
        blackListDomains = finStoreApp?.customData?.appRuntimeDomain?.blacklist?.domains,
        menuInfo = finStoreApp?.customData?.menuInfo?.list?.mapNotNull { it?.let {
            FetchMenuInfoItem(it.id, it.name, it.image, it.darkImage, it.isBuiltin)
        }},
        apiInfo = finStoreApp?.customData?.apiInfo?.map { FetchApi(it.apiName, it.url) },
        appVersion = finApplet.version,
        logo = finApplet.icon,
        groupName = finApplet.groupName,
        inGrayRelease = finApplet.inGrayRelease,
        wechatLoginInfo = finApplet.wechatLoginInfo?.let {
            FetchWechatLoginInfo(
                it.wechatOriginId,
                it.profileUrl,
                it.phoneUrl,
                it.paymentUrl,
                it.extUrls?.map { fetchUrl ->
                    FetchWechatLoginInfo.WeChatLoginInfoExtUrls(
                        fetchUrl.fieldName,
                        fetchUrl.pageUrl
                    )
                }
            )
        },
        appTag = finApplet.appTag,
        extInfo = finStoreApp?.extInfo,
        projectType = finApplet.projectType,
        preFetchUrl = finApplet.preFetchUrl,
        backgroundFetchUrl = finApplet.backgroundFetchUrl
    )
}
