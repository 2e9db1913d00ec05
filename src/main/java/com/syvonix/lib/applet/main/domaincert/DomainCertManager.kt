/*
 * Manages an applet's domain certificates and the steps that load and launch it. Certificates are
 * kept per applet in a file store. They are refreshed by a signed, asynchronous API request,
 * decrypted, stripped down to bare host names and handed to finContext. The remaining methods pass
 * launch, load and error events on to host and hostComponents. loadAppletPackage picks the package
 * for the start page and, for a dependent subpackage, loads the main package first.
 */
package com.syvonix.lib.applet.main.domaincert

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.cache.AppletStore
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.db.entity.DomainCrt
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.main.event2.AppletEventCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.launchApplet
import com.syvonix.lib.applet.main.state.AbsFinAppletState
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.isNotNullOrEmpty
import com.syvonix.lib.applet.modules.ext.normalizePagePath
import com.syvonix.lib.applet.modules.ext.replaceAppletNameWithText
import com.syvonix.lib.applet.framework.FrameworkManager
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.request.provider.ApiClientProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.DomainCrtListResp
import com.syvonix.lib.applet.rest.model.DomainCrtReq
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.rest.model.ValidateDomainCrtValue
import com.syvonix.lib.applet.download.AppletInfoLoader
import com.syvonix.lib.applet.utils.CryptoUtil
import com.syvonix.lib.applet.utils.HashUtils
import java.io.File

/**
 * Subclasses must supply the state behaviour of AbsFinAppletState. storeConfig is passed on to the
 * framework manager.
 */
abstract class DomainCertManager(
    host: Host,
    val storeConfig: AppletEventCallback
) : AbsFinAppletState(host) {

    companion object

    private val application by lazy { activity.application }

    /**
     * Built on first use from the activity's application and this state's app and store configs,
     * then reused for the life of this object.
     */
    internal val finAppInfoManager by lazy {
        AppletInfoLoader(
            application,
            finAppConfig,
            finStoreConfig
        )
    }

    internal val frameworkManager by lazy {
        FrameworkManager(application, finAppConfig, storeConfig)
    }

    /**
     * Each read calls StoreManager.getInstance again, so this class caches nothing; appletStore
     * below reads through the same path.
     */
    internal val domainCertDb: StoreManager
        get() = StoreManager.getInstance(activity.application)

    internal val appletStore: AppletStore
        get() = domainCertDb.appletStore

    /**
     * Rebuilds finContext's certificate list from the stored entries for appletId. It runs after
     * every change to the store, so finContext follows what is on disk.
     */
    private fun syncDomainCerts(appletId: String) {
        fun String.removeScheme(): String {
            return this.removePrefix("http://")
                .removePrefix("https://")
                .substringBefore("/")
                .substringBefore(":")
                .substringBefore("：")
        }

        //解密证书
        val decoder = CryptoUtil.getInstance()
        // A null result from readAll becomes an empty list. Each entry is rebuilt with copy
        // instead of changing the item that was read.
        val domainCrts = domainCertDb.getFileStore(appletId).readAll()?.map {
            val copy = it.copy()
            val domain = copy.domain ?: ""
            val crt = copy.crt ?: ""
            // Stored certificates are encrypted. If decodeKey gives null or blank, the SM decoder
            // is tried next. If both fail, the certificate becomes an empty string.
            var deCrt: String? = decoder.decodeKey(crt)
            if (deCrt.isNullOrBlank()) {
                deCrt = decoder.decodeKeyBySM(crt)
            }
            copy.copy(domain = domain.removeScheme(), crt = deCrt.orEmpty())
        } ?: emptyList()
        FLog.d("DownloadState", "syncDomainCrts \r\n $domainCrts")
        finContext.setDomainCrts(domainCrts)
    }

    /**
     * Does nothing for a null or empty id. The store is cleared and finContext re-synced only when
     * entries exist, so an empty store leaves finContext's list as it was.
     */
    fun clearDomainCerts(appletId: String?) {
        if (appletId != null && appletId.isNotEmpty()) {
            val domainCrtStore = domainCertDb.getFileStore(appletId)
            val domainCrts = domainCrtStore.readAll()
            FLog.d("DownloadState", "clearDomainCrts $domainCrts")
            if (!domainCrts.isNullOrEmpty()) {
                domainCrtStore.clear()
                syncDomainCerts(appletId)
            }
        }
    }

    /**
     * Fire-and-forget: the request is enqueued, the method returns at once, and results only show
     * up later through the store and syncDomainCerts.
     */
    fun fetchDomainCerts(appletId: String?) {
        //从API获取证书
        if (appletId != null && appletId.isNotEmpty()) {
            // Applets that use a local interface skip the server request entirely.
            if (finAppInfo.isLocalInterfaceApplet) {
                return
            }
            // This local name hides the domainCertDb property for the rest of the method,
            // including inside the callback.
            val domainCertDb = domainCertDb.getFileStore(appletId)
            // Tells the server what is already held: for each domain, the MD5 of the stored
            // encrypted certificate plus its expired flag. A null domain becomes the key "", and a
            // repeated domain keeps its last entry.
            val domainCrts = domainCertDb.readAll()?.associate {
                (it.domain ?: "") to ValidateDomainCrtValue(
                    HashUtils.md5(it.crt) ?: "",
                    it.expired
                )
            }
            FLog.d("DownloadState", "getDomainCrts \r\n $domainCrts")
            val domainCrtReq = DomainCrtReq(
                appletId,
                domainCrts
            )
            // The request is signed with the SDK secret and crypt type. The applet id and
            // certificate map are set first, so the signature covers them.
            domainCrtReq.generateSign(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
            ApiClientProvider.getApiService().getDomainCerts(
                gSon.toJson(finStoreConfig),
                domainCrtReq
            ).enqueue(object : Callback<ApiResponse<String>> {

                override fun onResponse(
                    call: Call<ApiResponse<String>>,
                    response: Response<ApiResponse<String>>
                ) {
                    if (response.isSuccessful) {
                        val apiResponse = response.body() as ApiResponse<String>
                        FLog.d("DownloadState", "getDomainCrts \r\n $apiResponse")
                        val data = apiResponse.data
                        // The response data is an encrypted JSON string. It is decoded with
                        // decodeKey and then parsed into DomainCrtListResp.
                        if (!data.isNullOrBlank()) {
                            val decodeData = CryptoUtil.getInstance().decodeKey(data)
                            if (!decodeData.isNullOrBlank()) {
                                val domainCrtListResp =
                                    try {
                                        // A parse failure is only printed and gives null, which
                                        // leaves the store untouched.
                                        gSon.fromJson(
                                            decodeData,
                                            DomainCrtListResp::class.java
                                        )
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                        null
                                    }
                                if (domainCrtListResp != null) {
                                    // Missing fields fall back to "" for the domain and
                                    // certificate and to false for expired. Certificates are
                                    // stored still encrypted, as syncDomainCerts expects.
                                    val newDomainCrts = domainCrtListResp.domains?.map { domain ->
                                        DomainCrt(
                                            appletId = appletId,
                                            domain = domain.domain ?: "",
                                            crt = domain.crt ?: "",
                                            expired = domain.expired ?: false
                                        )
                                    }
                                    // A blank certificate from the server removes that domain's
                                    // entry; any other value replaces the stored item.
                                    newDomainCrts?.forEach { domainCrt ->
                                        if (domainCrt.crt.isNullOrBlank()) {
                                            domainCertDb.removeByKey(domainCrt.domain)
                                        } else {
                                            domainCertDb.replaceItem(domainCrt)
                                        }
                                    }
                                    // Runs after any parsed response, even one with no domains, so
                                    // finContext is refreshed from the store.
                                    syncDomainCerts(appletId)
                                }
                            }
                        }
                    } else {
                        // A non-2xx response is only logged. The store and finContext keep their
                        // current certificates.
                        FLog.d("RestUtil", "response is not successful:$response")
                        val error = ApiError.convert(response)
                        val throwable = Throwable(error.errorMsg.ifBlank { error.bodyError })
                        FLog.e(
                            "DownloadState",
                            "Service exception，domain cert request failed  ${throwable.localizedMessage} "
                        )
                    }
                }

                // Network failures are likewise only logged, and nothing is retried.
                override fun onFailure(call: Call<ApiResponse<String>>, throwable: Throwable) {
                    FLog.d("RestUtil", "request onFailure:${throwable.localizedMessage}")
                    FLog.e(
                        "DownloadState",
                        "Service exception，domain cert request failed  ${throwable.localizedMessage} "
                    )
                }
            })
        }
    }

    open fun startApplet(info: FinAppInfo) {
        host.launchApplet(info, false)
        hostComponents.onAppletLaunched(false)
    }

    /**
     * The id update happens in the main process, through host.callMainProcess.
     */
    fun updateAppletId(noAppletIdAppId: String, appletId: String) {
        host.callMainProcess("updateAppletId") {
            it.updateAppletId(noAppletIdAppId, appletId)
        }
    }

    open fun notifyLoadError(code: Int, errorMsg: String, sceneMsg: String) {
        hostComponents.reportLoadError(false, code, errorMsg, sceneMsg)
    }

    /**
     * The block passed to reloadApplet turns gestures off. The custom loading view is shown on the
     * UI thread only when showCustomLoading is set, a loading callback is registered and it
     * accepts this info.
     */
    fun loadApplet(info: FinAppInfo, showCustomLoading: Boolean) {
        reloadApplet(info) {
            hostComponents.setGesturesEnabled(false, false)
            if (showCustomLoading) {
                FinAppProcessClient.appletLoadingCallback
                    ?.takeIf { it.shouldShowCustomContent(info) }
                    ?.let { callback ->
                        activity.runOnUiThread {
                            callback.showCustomContent(
                                info,
                                activity,
                                FinAppProcessClient.AppletCustomContentHandler()
                            )
                        }
                    }
            }
        }
    }

    fun loadAppletInfo(
        info: FinAppInfo,
        applet: FinApplet
    ) {
        reloadApplet(info) {
            hostComponents.onAppletLoaded(applet)
        }
    }

    /**
     * The custom avatar and title in finAppInfo override the applet's own before it is saved with
     * a timestamp. Usage is recorded only for the "release" type, under the user id or "" if there
     * is none.
     */
    fun fillAppletInfo(applet: FinApplet) {
        if (finAppInfo.customAppAvatar.isNotNullOrEmpty()) {
            applet.icon = finAppInfo.customAppAvatar
        }
        if (finAppInfo.customAppTitle.isNotNullOrEmpty()) {
            applet.name = finAppInfo.customAppTitle
        }
        appletStore.saveWithTimestamp(applet)
        if (applet.appletType == "release") {
            domainCertDb.usedAppletStore.recordUsage(applet, finAppConfig.userId.orEmpty())
        }
    }

    fun notifyLoadFailed(code: Int, errorMsg: String, sceneMsg: String) {
        hostComponents.reportExitError(false, code, errorMsg, sceneMsg)
    }

    /**
     * Resolves which package holds the requested start page and reports the package file through
     * callback. This may involve a download, so callback can be called later.
     */
    fun loadAppletPackage(
        isOffline: Boolean,
        pageCallbackKey: String,
        applet: FinApplet,
        satrtParams: FinAppInfo.StartParams?,
        callback: FinCallback<File>
    ) {
        val packages = applet.packages

        // "__APP__" names the main package.
        fun getAppPackage(): Package? {
            return packages?.find { it?.name == "__APP__" }
        }

        // Matches the entry page exactly against each package's page list, without normalizing it.
        // The first match wins.
        fun getHomePackage(): Package? {
            return applet.packageConfig
                ?.entryPagePath
                ?.takeIf { it.isNotBlank() }
                ?.let { entryPage ->
                    packages?.find {
                        it?.pages?.contains(entryPage) == true
                    }
                }
        }

        // A package file that already exists is returned at once. Otherwise the download runs
        // through appStore, using finAppInfo.from from this state rather than info.
        fun loadPackage(
            isOffline: Boolean,
            pageCallbackKey: String,
            applet: FinApplet,
            pkg: Package,
            callback: FinCallback<File>
        ) {
            val manager = finContext.packageManager
            val info = applet.toFinAppInfo()
            info.finStoreConfig = host.getStoreConfig()
            val packageFile = manager.getPackageFile(pkg, info)
            if (packageFile.exists()) {
                callback.onSuccess(packageFile)
            } else {
                appStore.downloadSubpackageForApplet(finAppInfo.from, isOffline, pageCallbackKey, applet, pkg, callback)
            }
        }

        val appPkg = getAppPackage()
        // For example "/pages/index" becomes "pages/index" and is then normalized. Both sides are
        // normalized before they are compared below.
        val pagePath = satrtParams?.pageURL?.removePrefix("/")?.normalizePagePath()
        // 有启动页面时按页面查找分包，否则取首页所在分包
        val pkg = if (!pagePath.isNullOrBlank()) {
            packages?.find { packageItem ->
                packageItem?.pages?.find {
                    it.normalizePagePath() == pagePath
                } != null
            }
        } else {
            getHomePackage()
        }

        // If no package matches, the main package is used. With no main package either, the call
        // fails with code 13001 and the page-not-found text.
        if (pkg == null) {
            if (appPkg == null) {
                callback.onError(
                    13001,
                    activity.getString(R.string.fin_applet_page_not_found_notice).replaceAppletNameWithText()
                )
                return
            }
            loadPackage(isOffline, pageCallbackKey, applet, appPkg, callback)
            return
        }
        // A dependent subpackage needs the main package first. The target is loaded after the
        // main-package callback, and only the target's result reaches the caller.
        if (pkg.independent != true && appPkg != null && pkg != appPkg) {
            loadPackage(
                isOffline,
                pageCallbackKey,
                applet,
                appPkg,
                object : FinSimpleCallback<File>() {
                    override fun onSuccess(file: File) {
                        // 主包加载完成后（无论成败）再加载目标分包
                        loadPackage(isOffline, pageCallbackKey, applet, pkg, callback)
                    }

                    override fun onError(code: Int, errorMsg: String?) {
                        // 主包加载完成后（无论成败）再加载目标分包
                        loadPackage(isOffline, pageCallbackKey, applet, pkg, callback)
                    }
                }
            )
            return
        }
        // Reached for an independent package, the main package itself, or an applet without a main
        // package; each is loaded directly.
        loadPackage(isOffline, pageCallbackKey, applet, pkg, callback)
    }

}
