package com.syvonix.lib.applet.client

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils

import androidx.annotation.StringRes

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.appletdir.AppletStoreDirProvider
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.appletdir.AppletUsrDirProvider
import com.syvonix.lib.applet.cache.AppletExtInfoStore
import com.syvonix.lib.applet.cache.AppletStore
import com.syvonix.lib.applet.cache.PrivacySettingStore
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.db.entity.UsedApplet
import com.syvonix.lib.applet.download.FrameworkDownloader
import com.syvonix.lib.applet.report.PrivateReporter
import com.syvonix.lib.applet.feature.storage.local.StoreInfoCache
import com.syvonix.lib.applet.feature.verify.appkey.AppKeyVerifier
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.ipc.AppletLauncher
import com.syvonix.lib.applet.ipc.AppletProcessRegistry
import com.syvonix.lib.applet.ipc.LicenseCallback
import com.syvonix.lib.applet.ipc.RunningAppletInfo
import com.syvonix.lib.applet.main.AppletInfoDecryptor
import com.syvonix.lib.applet.main.openFinAppletTypeInfoWithError
import com.syvonix.lib.applet.model.AppletDownLoadInfo
import com.syvonix.lib.applet.model.CheckLicenseResult
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.model.StartAppletDecryptInfo
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.LicenseConfigManager
import com.syvonix.lib.applet.modules.common.eventRecorder
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.doAsync
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.isNotNullOrEmpty
import com.syvonix.lib.applet.modules.ext.replaceAppletNameWithText
import com.syvonix.lib.applet.modules.ext.substringAfterLastDot
import com.syvonix.lib.applet.modules.ext.toastOnUiThread
import com.syvonix.lib.applet.modules.favorite.resp.FavoriteAppletListResp
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.store.FinAppletType
import com.syvonix.lib.applet.modules.store.FinStore
import com.syvonix.lib.applet.modules.store.FinStores
import com.syvonix.lib.applet.net2.service.api
import retrofit2.Call as ApiCall
import retrofit2.Response as ApiCallResponse
import retrofit2.Callback as ApiCallback
import com.syvonix.lib.applet.rest.cookiejar.persistence.CookieStore
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.sdk.api.FinFilePathType
import com.syvonix.lib.applet.sdk.api.request.DecryptFinAppletRequest
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.syvonix.lib.applet.sdk.api.request.LocalFinAppletRequest
import com.syvonix.lib.applet.sdk.api.request.LocalInterfaceFinAppletRequest
import com.syvonix.lib.applet.sdk.api.request.QrCodeFinAppletRequest
import com.syvonix.lib.applet.sdk.api.request.RemoteFinAppletRequest
import com.syvonix.lib.applet.sdk.component.ComponentCallback
import com.syvonix.lib.applet.sdk.model.FavoriteAppletListRequest
import com.syvonix.lib.applet.sdk.model.FetchBindAppletRequest
import com.syvonix.lib.applet.sdk.model.FetchBindAppletResponse
import com.syvonix.lib.applet.sdk.model.ParsedAppletInfo
import com.syvonix.lib.applet.sdk.model.SearchAppletRequest
import com.syvonix.lib.applet.sdk.model.SearchAppletResponse
import com.syvonix.lib.applet.sdk.model.StartAppletDecryptRequest
import com.syvonix.lib.applet.utils.ActivityUtils
import com.syvonix.lib.applet.utils.CryptoUtil
import com.syvonix.lib.applet.utils.FileUtil
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.utils.MainThreadHandler

import java.io.File
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Holds one Application and one FinAppConfig, and all store, path and callback state below belongs
 * to the instance. Callbacks registered during a start are later resolved by onAppletSuccess or
 * onAppletLoadFail, which remove each callback and invoke it.
 */
internal class FinAppManager(internal val application: Application, private val finAppConfig: FinAppConfig) {

    companion object {
        private const val TAG = "FinAppManager"
    }

    /**
     * Holds the ids (codeId, else appId) that began a start within the last 2000 ms.
     * checkStartAppInterval adds an id and posts its removal on the main thread. A
     * CopyOnWriteArraySet lets that posted removal and callers on other threads change the set
     * without ConcurrentModificationException.
     */
    private var loadingApplets = CopyOnWriteArraySet<String>()

    /**
     * Built on first use. Every API-server lookup below (findStore, defaultStore, getAll,
     * isStoreCountValid) goes through this one FinStores instance.
     */
    private val finStores by lazy {
        FinStores(application, finAppConfig)
    }

    /**
     * Read once from the StoreManager and then kept.
     */
    private val usedAppletStore by lazy {
        getStoreManager().usedAppletStore
    }

    /**
     * Holds caller callbacks that are waiting for a start result. They are keyed by appId for
     * review/release, remote, local-interface and assets starts, and by codeId for trial and
     * debug-type starts. updateAppletId moves an entry from codeId to appletId. A second start
     * with the same key replaces the earlier callback, and values are null when the caller passed
     * none.
     */
    val appletCallbacks = mutableMapOf<String, FinCallback<*>?>()

    /**
     * Gives the ordering used by getUsedApplets; it lazily wraps the FinAppletComparator object.
     */
    private val finAppletComparator by lazy { FinAppletComparator }

    /**
     * One decryptor is shared by DecryptFinAppletRequest payloads and QR-code parsing, built from
     * this manager's config.
     */
    private val finAppletInfoDecryptor by lazy { AppletInfoDecryptor(finAppConfig) }

    /**
     * Acts as a pre-start gate that returns false only after it has already reported the failure.
     * First the device SDK level is compared with minAndroidSdkVersion, taken from the store's
     * config or from FinAppClient.finAppConfig when no store is passed. Then, only when a store is
     * given, the app key is verified remotely. A null finStore therefore limits the gate to the
     * SDK-level check, which is how dispatchToDecrypt, dispatchToLocal and startAppletInAssets
     * call it.
     */
    private fun checkBeforeStartApp(
        context: Context,
        from: Int,
        appId: String?,
        sequence: Int?,
        appType: String?,
        finStore: FinStore?,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        callback: FinCallback<*>?,
        isComponent: Boolean
    ): Boolean {
        // When there is neither a store config nor FinAppClient.finAppConfig, the !! on the next
        // line throws NullPointerException.
        val config = finStore?.getAppConfig() ?: FinAppClient.finAppConfig
        if (Build.VERSION.SDK_INT < config!!.minAndroidSdkVersion) {
            // The SDK-level failure toasts and reports 10006 directly. Unlike the key failure, it
            // does not go through doOnAppletStartFail, so no error container is launched and no
            // event is recorded.
            context.toastOnUiThread(
                context.getLocalResString(R.string.fin_applet_min_sdk_version_error).replaceAppletNameWithText()
            )
            callback?.onError(
                10006,
                context.getLocalResString(R.string.fin_applet_min_sdk_version_error).replaceAppletNameWithText()
            )
            return false
        }

        // A null store yields true, so remote key verification is skipped entirely.
        val verified = finStore?.let {
            AppKeyVerifier.verifyRemote(
                context,
                it.getFinStoreConfig(),
                finAppConfig.initConfigVerifyHandler,
                finAppConfig.finkey
            )
        } ?: true
        if (!verified) {
            // finStore!! cannot throw here, because verified is false only when the let block ran
            // on a non-null store.
            doOnAppletStartFail(
                context,
                from,
                finStore!!.getFinStoreConfig(),
                appId.nullToEmpty(),
                sequence.orDefault(-1),
                appType.nullToEmpty(),
                finStore.getFinStoreConfig().apiServer,
                10000,
                R.string.fin_applet_sdk_init_fail,
                isSingleTask,
                isSingleProcess,
                callback,
                isComponent
            )
            return false
        }
        return true
    }

    /**
     * Blocks a second start of the same applet within 2000 ms. The first call for an id records
     * it, schedules its removal and returns true. A repeat within the window returns true only
     * when AppletProcessRegistry already lists a running process for that codeId or appId.
     * Otherwise it reports 11009 and returns false. Example: two taps 500 ms apart on an applet
     * that is not running give 11009 on the second tap, and a tap 2500 ms after the first passes
     * again.
     */
    private fun checkStartAppInterval(context: Context, codeId: String?, appId: String?, callback: FinCallback<*>?): Boolean {
        // codeId is used whenever it is non-null, even if empty. Callers pass null for codeId on
        // appId-keyed paths, and there appId must be non-null for the !! to hold.
        val id = codeId ?: appId!!
        return if (!loadingApplets.contains(id)) {
            loadingApplets.add(id)
            // The removal is posted to the main-thread handler, whatever thread this check ran on.
            val handler = MainThreadHandler.getMainHandler()
            val runnable: Runnable = object : Runnable {
                override fun run() {
                    loadingApplets.remove(id)
                    FLog.d(TAG, "loadingApplets : ${loadingApplets.toString()}")
                }
            }
            // Removal fires after 2000 ms whether or not the start succeeded, so the guard only
            // limits rapid repeats and never blocks a later start.
            handler.postDelayed(runnable, 2000)
            true
        } else {
            // The registry is queried with the same kind of key that was put into the set, either
            // codeId or appId.
            val info: RunningAppletInfo? = if (codeId != null) {
                AppletProcessRegistry.getByCodeId(codeId)
            } else {
                AppletProcessRegistry.getByAppId(appId!!)
            }
            if (info == null) {
                if (callback != null) {
                    callback.onError(11009, context.getLocalResString(R.string.fin_applet_error_code_applet_starting).replaceAppletNameWithText())
                }
                false
            } else {
                true
            }
        }
    }

    /**
     * Deletes every shared-preferences file whose name starts with any of the given appIds.
     * Because matching is by prefix, appId "ab" also matches "abc.xml". A null or empty list does
     * nothing, and so does a missing directory, since listFiles then returns null.
     */
    private fun deleteAppletSharedPrefs(appIds: List<String>?) {
        if (appIds != null && appIds.isNotEmpty()) {
            val sharedPrefsPath = File(application.dataDir, "shared_prefs")
            val dirs = sharedPrefsPath.listFiles()?.filter { dir ->
                appIds.any { appId -> dir.name.startsWith(appId) }
            }
            dirs?.forEach { dir ->
                val name = dir.name.replace(".xml", "", true)
                // Clearing through an editor before deleting also empties any SharedPreferences
                // instance this process already holds for that name. apply writes asynchronously.
                application.getSharedPreferences(name, Context.MODE_MULTI_PROCESS).edit().clear().apply()
                application.deleteSharedPreferences(name)
            }
        }
    }

    /**
     * Starts an applet from an encrypted info payload; QR-code starts also end up here. It runs
     * the SDK-level check without a store, decrypts the payload, and requires the type to be one
     * of six known values. The decrypted apiServer then selects the store. Trial starts go to
     * dispatchToTrial or dispatchToTrialFromManager, review and release load by appId, and
     * remoteDebug, development and temporary load by codeId. Each branch runs
     * checkStartAppInterval before its id and store checks, and registers the callback only after
     * both pass.
     */
    private fun dispatchToDecrypt(context: Context, request: DecryptFinAppletRequest, callback: FinCallback<*>?, componentCallback: ComponentCallback?) {
        val from = request.from
        val isComponent = componentCallback != null
        if (!checkBeforeStartApp(context, from, "", null, null, null, request.isSingleTask, request.isSingleProcess, callback, isComponent)) {
            return
        }
        // A decryption failure uses the result's own error code and description, falling back to
        // 9000 and the unknown-error string when either is null.
        val result = request.decryptWith(finAppletInfoDecryptor)
        if (!result.isSuccess()) {
            doOnAppletStartFail(
                context,
                from,
                null,
                "",
                -1,
                "",
                "",
                result.getErrCode() ?: 9000,
                result.getErrDesc() ?: R.string.fin_applet_error_code_unknown,
                request.isSingleTask,
                request.isSingleProcess,
                callback,
                isComponent
            )
            return
        }
        val info = result.getInfo()!!
        val appType = info.type
        // A missing type reports 11006 and an unlisted type reports 11007. Both report empty ids
        // because they fail before any id is read from the payload.
        if (appType.isNullOrBlank()) {
            doOnAppletStartFail(
                context,
                from,
                null,
                "",
                -1,
                "",
                "",
                11006,
                R.string.fin_applet_app_type_is_missing,
                request.isSingleTask,
                request.isSingleProcess,
                callback,
                isComponent
            )
            return
        } else if (appType !in listOf("trial", "temporary", "remoteDebug", "review", "release", "development")) {
            doOnAppletStartFail(
                context,
                from,
                null,
                "",
                -1,
                "",
                "",
                11007,
                R.string.fin_applet_app_type_is_invalid,
                request.isSingleTask,
                request.isSingleProcess,
                callback,
                isComponent
            )
            return
        }

        val apiServer = info.apiServer.nullToEmpty()
        // The lookup returns null when no configured store has this API server. Each branch below
        // reports that case as 11002 after its own interval and id checks.
        val finStore = finStores.findStore(apiServer)

        val appletId = info.appId.nullToEmpty()
        when (appType) {
            "trial" -> {
                // Trial failures use doOnTrailAppletStartFail, which opens the type-info error
                // page instead of launching the container.
                val codeId = info.codeId.nullToEmpty()
                if (!checkStartAppInterval(context, codeId, null, callback)) return
                if (codeId.isBlank()) {
                    doOnTrailAppletStartFail(context, appletId, 11008, R.string.fin_applet_loading_failed_tip_without_message, R.string.fin_applet_code_id_is_invalid, callback)
                    return
                }
                // The error page is keyed by appletId when present, else by codeId; for example,
                // appId "" with codeId "c1" gives "c1".
                val id = if (appletId.isBlank()) codeId else appletId
                if (finStore == null) {
                    doOnTrailAppletStartFail(context, id, 11002, R.string.fin_applet_applet_api_server_mismatched_title, R.string.fin_applet_applet_api_server_mismatched_message, callback)
                    return
                }
                // The callback is registered under codeId here; updateAppletId can later move it
                // to the real appletId.
                appletCallbacks[codeId] = callback
                // isFromManager picks the loader: dispatchToTrial builds a FinAppInfo from the
                // request first, while dispatchToTrialFromManager hands the request straight to
                // its callback.
                if (!info.isFromManager) {
                    dispatchToTrial(context, request, info, finStore, callback, componentCallback)
                } else {
                    dispatchToTrialFromManager(context, request, info, finStore, callback, componentCallback)
                }
            }
            "review", "release" -> {
                if (!checkStartAppInterval(context, null, appletId, callback)) return
                if (appletId.isBlank()) {
                    doOnAppletStartFail(context, from, finStore?.getFinStoreConfig(), appletId, -1, appType, apiServer, 11000, R.string.fin_applet_app_id_is_invalid, request.isSingleTask, request.isSingleProcess, callback, isComponent)
                    return
                }
                if (finStore == null) {
                    doOnAppletStartFail(context, from, null, appletId, -1, appType, apiServer, 11002, R.string.fin_applet_applet_api_server_mismatched_message, request.isSingleTask, request.isSingleProcess, callback, isComponent)
                    return
                }
                // Release and review carry no codeId, so the same appletId is passed both as the
                // applet id and as the load key. DecryptStartCallback handles the load result.
                appletCallbacks[appletId] = callback
                finStore.loadApplet(
                    context,
                    from,
                    appletId,
                    appletId,
                    info.sequence.orDefault(-1),
                    info.type,
                    R.string.fin_applet_app_id_is_invalid,
                    DecryptStartCallback(context, request, finStore, callback, componentCallback)
                )
            }
            "remoteDebug", "development", "temporary" -> {
                val codeId = info.codeId.nullToEmpty()
                if (!checkStartAppInterval(context, codeId, null, callback)) return
                if (codeId.isBlank()) {
                    doOnAppletStartFail(context, from, finStore?.getFinStoreConfig(), appletId, -1, appType, apiServer, 11008, R.string.fin_applet_code_id_is_invalid, request.isSingleTask, request.isSingleProcess, callback, isComponent)
                    return
                }
                if (finStore == null) {
                    doOnAppletStartFail(context, from, null, appletId, -1, appType, apiServer, 11002, R.string.fin_applet_applet_api_server_mismatched_message, request.isSingleTask, request.isSingleProcess, callback, isComponent)
                    return
                }
                // For debug-type starts the load key is codeId, and the applet id falls back to
                // codeId when appletId is blank. DecryptCodeCallback handles the result.
                appletCallbacks[codeId] = callback
                finStore.loadApplet(
                    context,
                    from,
                    if (appletId.isBlank()) codeId else appletId,
                    codeId,
                    info.sequence.orDefault(-1),
                    info.type,
                    R.string.fin_applet_code_id_is_invalid,
                    DecryptCodeCallback(context, request, finStore, callback, componentCallback)
                )
            }
        }
    }

    /**
     * Starts an applet from files on the device. The type defaults to release, the API whitelists
     * are installed for the appId, and a store is chosen from apiServer or the default. Local key
     * verification, the SDK-level check and the interval guard follow. After that, the
     * finStoreConfig is replaced with a local config and stale unpacked files are removed. The
     * framework is then downloaded or reused before the applet itself is started.
     */
    private fun dispatchToLocal(context: Context, request: LocalFinAppletRequest, callback: FinCallback<*>?) {
        val appInfo = request.toFinAppInfo()
        val from = appInfo.from
        val appId = appInfo.appId
        val sequence = appInfo.sequence
        // A null or empty appType becomes "release" both here and on appInfo; any other value,
        // such as "trial", is kept.
        val appType = if (appInfo.appType.isNullOrEmpty()) {
            "release".also { appInfo.appType = it }
        } else {
            appInfo.appType
        }

        val isSingleTask = request.isSingleTask
        val isSingleProcess = request.isSingleProcess
        val appApiWhiteList = request.appApiWhiteList

        val appletUseCache = request.applet?.appletUseCache
        val frameworkUseCache = request.frameworkUseCache
        val appletPath = request.applet?.appletPath
        val frameworkPath = request.frameworkPath
        val appletPassword = request.applet?.appletPassword

        // The whitelists are set before any check, so they stay installed for this appId even when
        // the start fails below.
        FinAppClient.extensionApiManager.setLocalAppletApiWhiteList(appId, appApiWhiteList)
        FinAppClient.extensionWebApiManager.setLocalAppletApiWhiteList(appId, appApiWhiteList)

        // failCallback is invoked as a function with an error code and a string resource, and it
        // carries this start's ids, type and task flags. The enclosing let keeps it in scope for
        // every later step.
        LocalStartFailCallback(this, context, from, appId, sequence, appType, isSingleTask, isSingleProcess, callback).let { failCallback ->
            val apiServer = request.apiServer
            val finStore = if (!apiServer.isNullOrEmpty()) finStores.findStore(apiServer) else finStores.defaultStore()
            if (finStore == null) {
                failCallback(11002, R.string.fin_applet_applet_api_server_mismatched_message)
                return
            }
            if (!AppKeyVerifier.verifyLocal(context, finStore.getFinStoreConfig(), finAppConfig.initConfigVerifyHandler, finAppConfig.finkey)) {
                failCallback(11001, R.string.fin_applet_error_code_offline_app_key_invalid)
                return
            }
            // No store is passed, so only the SDK level is checked; the key was already verified
            // locally just above.
            if (!checkBeforeStartApp(context, from, appId, sequence, appType, null, isSingleTask, isSingleProcess, callback, false)) {
                return
            }
            if (!checkStartAppInterval(context, null, appId, callback)) {
                return
            }

            // The store chosen above is used only for verification. The launched applet runs under
            // this local config built from finAppConfig, with "localApplets" in both name
            // positions.
            appInfo.finStoreConfig = FinStoreConfig(finAppConfig.sdkKey, finAppConfig.sdkSecret, "localApplets", "localApplets", finAppConfig.apiPrefix, finAppConfig.sdkFingerprint, "MD5")
            LocalStartCallback(this, callback, appId, context, appInfo, appApiWhiteList, isSingleTask, isSingleProcess).let { startCallback ->
                LocalFrameworkCallback(this, appletPath, failCallback, frameworkPath, appInfo, context, appId, appletPassword, appletUseCache, startCallback).let { frameworkCallback ->
                    if (AppletProcessRegistry.getByAppId(appInfo.appId) == null) {
                        // This runs only when no process is running this appId. If unzip info
                        // exists for this store name, framework version and appId, and its
                        // appVersion differs from the requested one, the whole framework directory
                        // for the applet is deleted. Equal versions keep the existing files.
                        val unzippedInfo = ActivityUtils.loadUnzippedInfo(context, appInfo.finStoreConfig.storeName, appInfo.frameworkVersion, appInfo.appId)
                        if (unzippedInfo != null) {
                            val releaseDir = ActivityUtils.getFrameworkDir(context, appInfo.finStoreConfig.storeName, appInfo.frameworkVersion, appInfo.appId)
                            if (releaseDir.exists() && !TextUtils.equals(appInfo.appVersion, unzippedInfo.appVersion)) {
                                FileUtil.deleteFile(releaseDir.path)
                            }
                        }
                    }
                    // The framework is downloaded from frameworkPath when caching is off, or when
                    // no ready framework exists under the local store name at version "0.0.0".
                    // Otherwise the existing one is reused.
                    if (!frameworkUseCache || !ActivityUtils.isFrameworkReady(context, FinStoreConfig.LOCAL_FIN_STORE_NAME_MD5, "0.0.0")) {
                        FrameworkDownloader.download(
                            context, frameworkPath,
                            FrameworkDownloadCallback(
                                appletPath,
                                startCallback,
                                frameworkCallback,
                                failCallback
                            )
                        )
                    } else {
                        // With an applet package path, frameworkCallback runs first and holds
                        // startCallback for the launch; without one, startCallback launches
                        // directly.
                        if (appletPath != null) {
                            frameworkCallback.start()
                        } else {
                            startCallback.start()
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts an applet whose info the host supplies directly, without any download. Unlike
     * dispatchToLocal, it keeps the store's own finStoreConfig and passes the store to
     * checkBeforeStartApp, so both local and remote key verification run. After the interval
     * guard, it registers the callback under appId and launches through AppletLauncher.
     */
    private fun dispatchToLocalInterface(context: Context, request: LocalInterfaceFinAppletRequest, callback: FinCallback<*>? = null) {
        val appId = request.appId
        val isSingleTask = request.isSingleTask
        val isSingleProcess = request.isSingleProcess

        val apiServer = request.apiServer
        val appInfo = request.toFinAppInfo()

        val from = appInfo.from
        val appType = appInfo.appType
        val finStore = if (apiServer.isNotEmpty()) finStores.findStore(apiServer) else finStores.defaultStore()
        if (finStore == null) {
            doOnAppletStartFail(context, from, null, appId, -1, appType, apiServer, 11002, R.string.fin_applet_applet_api_server_mismatched_message, isSingleTask, isSingleProcess, callback, false)
            return
        }

        if (!AppKeyVerifier.verifyLocal(context, finStore.getFinStoreConfig(), finAppConfig.initConfigVerifyHandler, finAppConfig.finkey)) {
            // The key failure reports an empty apiUrl, whereas the store-miss case above reports
            // apiServer.
            doOnAppletStartFail(context, from, null, appId, -1, appType, "", 11001, R.string.fin_applet_error_code_offline_app_key_invalid, isSingleTask, isSingleProcess, callback, false)
            return
        }

        if (!checkBeforeStartApp(context, from, appId, null, appType, finStore, isSingleTask, isSingleProcess, callback, false)) {
            return
        }
        if (!checkStartAppInterval(context, null, appId, callback)) {
            return
        }
        appletCallbacks[appId] = callback
        appInfo.finStoreConfig = finStore.getFinStoreConfig()
        AppletLauncher.launch(context, appInfo, null, null, request.isSingleTask, request.isSingleProcess, callback)
    }

    /**
     * Parses the QR code against the configured store configs. It then copies the display and
     * process options from the QR request onto a new DecryptFinAppletRequest and continues in
     * dispatchToDecrypt. Parse errors go to the callback unchanged and launch nothing.
     */
    private fun dispatchToQrCode(context: Context, request: QrCodeFinAppletRequest, callback: FinCallback<*>?, componentCallback: ComponentCallback? = null) {
        val qrCode = request.qrCode
        finAppletInfoDecryptor.parseQrCode(context, qrCode, FinAppClient.finAppConfig?.finStoreConfigs, object : FinSimpleCallback<StartAppletDecryptRequest>() {
            override fun onSuccess(result: StartAppletDecryptRequest) {
                dispatchToDecrypt(
                    context,
                    DecryptFinAppletRequest(result.info, qrCode).also {
                        it.processMode = request.processMode
                        it.taskMode = request.taskMode
                        it.schemes = request.schemes
                        it.replaceUrlMap = request.replaceUrlMap
                        it.hideMiniProgramCloseButton = request.hideMiniProgramCloseButton
                        it.hideMiniProgramMoreButton = request.hideMiniProgramMoreButton
                        it.from = request.from
                        it.appTitle = request.appTitle
                        it.appAvatar = request.appAvatar
                        it.reLaunchMode = request.reLaunchMode
                        it.disableTbs = request.disableTbs
                        // themeStyle and backgroundColorContent are copied only when non-null, so
                        // otherwise the new request keeps its own values. toInt truncates a
                        // fractional Number; for example, 2.7 becomes 2.
                        request.themeStyle?.let { themeStyle: Number ->
                            it.themeStyle = themeStyle.toInt()
                        }
                        request.backgroundColorContent?.let { backgroundColorContent: Number ->
                            it.backgroundColorContent = backgroundColorContent.toInt()
                        }
                        it._componentAllowLoadApplet = request._componentAllowLoadApplet
                    },
                    callback,
                    componentCallback
                )
            }

            override fun onError(code: Int, error: String?) {
                callback?.onError(code, error)
            }
        })
    }

    /**
     * Starts an online applet by appId. The store comes from getFinStore, and a missing store
     * reports 11002. Otherwise the SDK/key gate and the interval guard run, the callback is
     * registered under appId, and the store loads the applet with RemoteStartCallback handling the
     * result. A null sequence becomes -1.
     */
    private fun dispatchToRemote(
        context: Context,
        request: RemoteFinAppletRequest,
        callback: FinCallback<*>? = null,
        componentCallback: ComponentCallback? = null
    ) {
        val isComponent = componentCallback != null
        val appId = request.appId
        val sequence = request.sequence.orDefault(-1)
        val isSingleTask = request.isSingleTask
        val isSingleProcess = request.isSingleProcess
        val apiServer = request.apiServer
        val appInfo = request.toFinAppInfo()

        val from = appInfo.from
        val appType = appInfo.appType

        val finStore = getFinStore(request)
        if (finStore != null) {
            if (!checkBeforeStartApp(context, from, appId, sequence, appType, finStore, isSingleTask, isSingleProcess, callback, isComponent)) {
                return
            }
            if (!checkStartAppInterval(context, null, appId, callback)) {
                return
            }
            appletCallbacks[appId] = callback
            finStore.loadApplet(
                context,
                from,
                appId,
                appId,
                sequence,
                appType,
                R.string.fin_applet_app_id_is_invalid,
                RemoteStartCallback(context, appInfo, finStore, request, callback, componentCallback)
            )
        } else {
            doOnAppletStartFail(context, from, null, appId, sequence.orDefault(-1), appType, apiServer, 11002, R.string.fin_applet_applet_api_server_mismatched_message, isSingleTask, isSingleProcess, callback, isComponent)
        }
    }

    /**
     * Starts from offline library and applet packages. The store preloads the library from
     * offlineLibraryPath, and PreloadCallback then takes over with the applet path, the request
     * and the callbacks. startApplet routes here only when both offline paths are non-empty, so
     * offlineLibraryPath!! does not throw on that route.
     */
    private fun dispatchToRemoteWithPreload(context: Context, request: RemoteFinAppletRequest, callback: FinCallback<*>?, componentCallback: ComponentCallback?) {
        val appId = request.appId
        val sequence = request.sequence
        // appType is used only for failure reporting: sequence 0 gives release, and anything else,
        // including null or 5, gives review.
        val appType = if (sequence == 0) {
            "release"
        } else {
            "review"
        }
        val isSingleTask = request.isSingleTask
        val isSingleProcess = request.isSingleProcess
        // An empty apiServer falls back to the first configured store's server, or to "" when none
        // is configured. getFinStore below still uses the request's original apiServer.
        val apiServer = request.apiServer.ifEmpty { finAppConfig.finStoreConfigs.firstOrNull()?.apiServer.nullToEmpty() }
        val finStore = getFinStore(request)
        if (finStore != null) {
            finStore.preloadLibrary(
                context,
                apiServer,
                request.offlineLibraryPath!!,
                PreloadCallback(
                    this,
                    finStore,
                    context,
                    appId,
                    request.offlineAppletPath,
                    request,
                    callback,
                    componentCallback
                )
            )
        } else {
            doOnAppletStartFail(context, request.from, null, appId, sequence.orDefault(-1), appType, apiServer, 11002, R.string.fin_applet_applet_api_server_mismatched_message, isSingleTask, isSingleProcess, callback, componentCallback != null)
        }

    }

    /**
     * Loads a trial applet through TrialStartCallback, passing a FinAppInfo built from the request
     * with the store's config attached. The appId falls back to codeId when blank. info.type!!
     * holds on the decrypt path because dispatchToDecrypt already rejected blank types.
     */
    private fun dispatchToTrial(context: Context, request: DecryptFinAppletRequest, info: StartAppletDecryptInfo, finStore: FinStore, callback: FinCallback<*>? = null, componentCallback: ComponentCallback? = null) {
        val appInfo = request.toFinAppInfo()
        appInfo.finStoreConfig = finStore.getFinStoreConfig()
        val from = appInfo.from
        val codeId = info.codeId.nullToEmpty()
        var appId = info.appId.nullToEmpty()
        if (appId.isBlank()) {
            appId = codeId
        }
        finStore.loadApplet(context, from, appId, codeId, info.sequence.orDefault(-1), info.type!!, R.string.fin_applet_code_id_is_invalid, TrialStartCallback(this, componentCallback, context, appInfo, request, callback, appId, finStore, from, codeId, info))
    }

    /**
     * Performs the same load as dispatchToTrial but builds no FinAppInfo;
     * TrialManagerStartCallback receives the request and store instead.
     */
    private fun dispatchToTrialFromManager(context: Context, request: DecryptFinAppletRequest, info: StartAppletDecryptInfo, finStore: FinStore, callback: FinCallback<*>? = null, componentCallback: ComponentCallback? = null) {
        val codeId = info.codeId.nullToEmpty()
        var appId = info.appId.nullToEmpty()
        if (appId.isBlank()) {
            appId = codeId
        }
        val from = request.from
        finStore.loadApplet(context, from, appId, codeId, info.sequence.orDefault(-1), info.type!!, R.string.fin_applet_code_id_is_invalid, TrialManagerStartCallback(context, request, finStore, callback, componentCallback))
    }

    /**
     * An empty apiServer selects the default store; a non-empty one must match a configured store,
     * or the result is null.
     */
    private fun getFinStore(request: RemoteFinAppletRequest): FinStore? {
        return if (request.apiServer.isNotEmpty()) finStores.findStore(request.apiServer) else finStores.defaultStore()
    }

    /**
     * Provides the common failure path for starts. The localized description goes to the callback
     * first. For non-component starts the container is still launched with an Error, under appId
     * "undefined" when the id is null or blank. Finally a failure event is handed to
     * recordAppletStartFailEvent, which records only release types.
     */
    fun doOnAppletStartFail(
        context: Context,
        from: Int,
        finStoreConfig: FinStoreConfig?,
        appletId: String?,
        appletSequence: Int,
        appType: String?,
        apiUrl: String?,
        errCode: Int,
        @StringRes desc: Int,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        callback: FinCallback<*>?,
        isComponent: Boolean
    ) {
        // replaceAppletNameWithText runs on the localized string, and the resulting text is used
        // both for the callback and for the Error passed to the container.
        val descStr = context.getLocalResString(desc).replaceAppletNameWithText()
        callback?.onError(errCode, descStr)
        if (!isComponent) {
            AppletLauncher.launch(
                context,
                FinAppInfo().also {
                    it.appId = if (appletId.isNullOrBlank()) "undefined" else appletId
                    it.appType = appType
                    it.sequence = appletSequence
                    // When no store config is known, one is built with apiUrl in the third and
                    // fourth positions, empty strings elsewhere and false last.
                    it.finStoreConfig = finStoreConfig ?: FinStoreConfig("", "", apiUrl, apiUrl, "", "", "", false)
                },
                null,
                Error(errCode, "", descStr),
                isSingleTask,
                isSingleProcess,
                callback
            )
        }
        recordAppletStartFailEvent(appletId, appletSequence.orDefault(-1), appType, apiUrl, descStr, from)
    }

    /**
     * Handles a trial-start failure by reporting the message to the callback and opening the
     * applet-type info page with both title and message. The resources are read with
     * context.getString, not getLocalResString as elsewhere.
     */
    private fun doOnTrailAppletStartFail(context: Context, appId: String, errCode: Int, @StringRes titleRes: Int, @StringRes messageRes: Int, callback: FinCallback<*>?) {
        val title = context.getString(titleRes).replaceAppletNameWithText()
        val message = context.getString(messageRes).replaceAppletNameWithText()
        callback?.onError(errCode, message)
        openFinAppletTypeInfoWithError(context, appId, Error(errCode, title, message))
    }

    /**
     * Each call asks StoreManager.getInstance with false; the store getters at the bottom all
     * route through here.
     */
    private fun getStoreManager() = StoreManager.getInstance(application, false)

    /**
     * Only release-type failures are recorded. The event carries empty strings for the fields it
     * does not fill, false in the fourth position, and the current time.
     */
    private fun recordAppletStartFailEvent(appletId: String?, appletSequence: Int, appType: String?, apiUrl: String?, desc: String, from: Int) {
        if (appType != "release") {
            return
        }
        eventRecorder.record(appletId, "", appletSequence, false, "", "", apiUrl, desc, System.currentTimeMillis(), from)
    }

    /**
     * Checks the licence for the store matching apiServer and reports a CheckLicenseResult as JSON
     * through callback.onSuccess; when no store matches, nothing is called back. If the check was
     * remote and no local licence exists, only licenseRequestSuccess=false is set. Otherwise
     * apiUrlValid is copied, and androidDeviceEnable or deviceAllowed is set false only when
     * licensing is enabled and that check fails. appStoreNumValid reflects the store count.
     */
    internal fun checkLicenseConfig(apiServer: String, callback: LicenseCallback) {
        finStores.findStore(apiServer)?.let {
            val licenseConfigManager = it.getLicenseConfigManager()
            licenseConfigManager.checkLicense(object : LicenseConfigManager.LicenseConfigListener {
                override fun onFinished(localLicenseExists: Boolean, isRemote: Boolean) {
                    val checkLicenseResult = CheckLicenseResult()
                    if (isRemote && !localLicenseExists) {
                        checkLicenseResult.licenseRequestSuccess = false
                        callback.onSuccess(gSon.toJson(checkLicenseResult))
                        return
                    }
                    checkLicenseResult.apiUrlValid = licenseConfigManager.isApiUrlValid()
                    if (licenseConfigManager.isLicenseEnabled() && !licenseConfigManager.isAndroidDeviceEnabled()) {
                        checkLicenseResult.androidDeviceEnable = false
                    }
                    if (licenseConfigManager.isLicenseEnabled() && !licenseConfigManager.isDeviceAllowed()) {
                        checkLicenseResult.deviceAllowed = false
                    }
                    checkLicenseResult.appStoreNumValid = finStores.isStoreCountValid()
                    callback.onSuccess(gSon.toJson(checkLicenseResult))
                }
            })
        }
    }

    /**
     * Runs the licence check for every configured store without a listener, so the results stay
     * inside each store's LicenseConfigManager.
     */
    fun checkLicenseConfigWhenInit() {
        finStores.getAll().forEach {
            it.getLicenseConfigManager().checkLicense()
        }
    }

    /**
     * Creates a PrivateReporter for each store and lets each one run its own report check.
     */
    fun checkPrivateApmReportWhenInit() {
        finStores.getAll().forEach {
            PrivateReporter(application, finAppConfig, it).checkReport()
        }
    }

    /**
     * Wipes all applet data. Cookies go first. Shared preferences are deleted next because their
     * names come from the ids in appletStore, which is cleared later. The applets root directory
     * follows, then the four stores, and finally the whole fin root directory.
     */
    fun clearApplets() {
        CookieStore(application).clearAll()
        // The ids are deduplicated because one id can have records for several applet types.
        deleteAppletSharedPrefs(appletStore.getAll()?.mapNotNull { it.id }?.distinct())
        FileUtil.deleteFile(ActivityUtils.getAppletsRootDir(application))
        appletStore.clear()
        privacySettingStore.clear()
        usedAppletStore.clear()
        appletExtInfoStore.clear()
        FileUtil.deleteFile(ActivityUtils.getFinRootDir(application))
    }

    /**
     * Uses batch download by default.
     */
    fun downloadApplets(context: Context, apiServer: String, appIds: List<String>, callback: FinSimpleCallback<List<AppletDownLoadInfo>>) {
        downloadApplets(context, apiServer, appIds, true, callback)
    }

    /**
     * A missing store reports 11002 on the calling thread; otherwise the store's downloadApplets
     * runs either on the calling thread or in the background.
     */
    fun downloadApplets(context: Context, apiServer: String, appIds: List<String>, isBatchDownloadApplets: Boolean, callback: FinSimpleCallback<List<AppletDownLoadInfo>>) {
        val finStore = finStores.findStore(apiServer)
        if (finStore == null) {
            callback.onError(11002, context.getLocalResString(R.string.fin_applet_applet_api_server_mismatched_message).replaceAppletNameWithText())
            return
        }
        if (StoreInfoCache.find(context, finStore.getFinStoreConfig().storeName) != null) {
            finStore.downloadApplets(context, appIds, isBatchDownloadApplets, callback)
            return
        }
        // Nothing cached for this store yet, so the download runs off the calling thread
        doAsync {
            finStore.downloadApplets(context, appIds, isBatchDownloadApplets, callback)
        }
    }

    /**
     * 生成统一的文件路径，承载在finfile://内
     * */
    fun generateFinFilePath(filePath: String, pathType: FinFilePathType): String? {
        if (TextUtils.isEmpty(filePath)) return null
        val md5 = HashUtils.hashOf(filePath)
        val extension = filePath.substringAfterLastDot()
        when (pathType) {
            FinFilePathType.TMP -> {
                var pathDir = "finfile://tmp_$md5"
                if (extension.isNotEmpty()) {
                    pathDir = "$pathDir.$extension"
                }
                return pathDir
            }
            FinFilePathType.STORE -> {
                var pathDir = "finfile://store_$md5"
                if (extension.isNotNullOrEmpty()) {
                    pathDir = "$pathDir.$extension"
                }
                return pathDir
            }
            FinFilePathType.USR -> return "finfile://usr/$filePath"
            else -> return filePath
        }
    }

    /**
     * 根据appId和appType查询小程序信息
     */
    fun getAppInfo(appId: String, appType: FinAppletType, forceReload: Boolean): FinAppInfo? {
        // forceReload is passed through to the store. The result's finStoreConfig is the
        // configured store whose apiServer equals the record's apiUrl, or null when none matches.
        val res = appletStore.fetchByType(appId, appType, forceReload)
        return if (res != null) {
            val info = res.toFinAppInfo()
            info.finStoreConfig = finAppConfig.finStoreConfigs.firstOrNull {
                it.apiServer == res.apiUrl
            }
            info
        } else null
    }

    /**
     * 根据appId和appType查询小程序
     */
    fun getApplet(appId: String, appType: FinAppletType): FinApplet? = appletStore.fetchByType(appId, appType, true)

    /**
     * 获取小程序源码解压后存放的文件夹路径
     */
    fun getAppletSourcePath(context: Context, appId: String): String? {
        // Only the release record is looked up. The store name and framework version come from the
        // stored record when present, else from the running-process registry, so an applet that is
        // running but has no saved record still resolves. The path ends with a separator, and the
        // result is null when neither source knows the appId.
        val applet = appletStore.load(appId, FinAppletType.RELEASE)
        val runningAppletInfo = AppletProcessRegistry.getByAppId(appId)
        return if (applet != null || runningAppletInfo != null) {
            val finStoreName = applet?.finStoreName ?: (runningAppletInfo?.finStoreName).nullToEmpty()
            val frameworkVersion = applet?.frameworkVersion
                ?: (runningAppletInfo?.frameworkVersion).nullToEmpty()
            ActivityUtils.getAppletSourceDir(context, finStoreName, frameworkVersion, appId).absolutePath + File.separator
        } else null
    }

    /**
     * 获取小程序临时文件路径
     * @param context
     * @param appId
     * @return
     */
    fun getAppletTempPath(context: Context, appId: String): String? {
        return getAppletTempPath(context, appId, FinAppletType.RELEASE)
    }

    /**
     * 获取小程序临时文件路径
     * @param context
     * @param appId
     * @param finAppletType
     * @return
     */
    fun getAppletTempPath(context: Context, appId: String, finAppletType: FinAppletType): String? {
        // Follows the same lookup rule as getAppletSourcePath but for any type; the temp
        // provider's getDirForWrite gives the directory, returned with a trailing separator.
        val applet = appletStore.load(appId, finAppletType)
        val runningAppletInfo = AppletProcessRegistry.getByAppId(appId)
        return if (applet != null || runningAppletInfo != null) {
            val finStoreName = applet?.finStoreName ?: (runningAppletInfo?.finStoreName).nullToEmpty()
            val frameworkVersion = (applet?.frameworkVersion) ?: (runningAppletInfo?.frameworkVersion).nullToEmpty()
            AppletTempDirProvider(context, finStoreName, frameworkVersion, appId).getDirForWrite().absolutePath + File.separator
        } else null
    }

    /**
     * 获取小程序持久化文件路径
     */
    fun getAppletUserDataPath(context: Context, appId: String): String? {
        return getAppletUserDataPath(context, appId, FinAppletType.RELEASE)
    }

    /**
     * 获取小程序持久化文件路径
     */
    fun getAppletUserDataPath(context: Context, appId: String, appletType: FinAppletType): String? {
        // Resolves the store name and framework version the same way, then returns the usr
        // provider's writable directory with a trailing separator.
        val applet = appletStore.load(appId, appletType)
        val runningAppletInfo = AppletProcessRegistry.getByAppId(appId)
        return if (applet != null || runningAppletInfo != null) {
            val finStoreName = applet?.finStoreName ?: (runningAppletInfo?.finStoreName).nullToEmpty()
            val frameworkVersion = (applet?.frameworkVersion) ?: (runningAppletInfo?.frameworkVersion).nullToEmpty()
            AppletUsrDirProvider(context, finStoreName, frameworkVersion, appId).getDirForWrite().absolutePath + File.separator
        } else null
    }

    /**
     * 获取绑定小程序列表
     */
    fun getBindApplets(fetchBindAppletRequest: FetchBindAppletRequest, callback: FinCallback<FetchBindAppletResponse>) {
        // A missing store reports 11002. Otherwise the store config is sent as JSON together with
        // the filter and paging fields.
        val finStore = finStores.findStore(fetchBindAppletRequest.apiServer)
        if (finStore == null) {
            callback.onError(11002, application.getLocalResString(R.string.fin_applet_applet_api_server_mismatched_message).replaceAppletNameWithText())
            return
        }

        // appStatus is sent as its enum ordinal, so reordering that enum changes what the server
        // receives.
        api.fetchBindApplets(
            gSon.toJson(finStore.getFinStoreConfig()),
            fetchBindAppletRequest.appClass,
            fetchBindAppletRequest.appStatus.ordinal,
            fetchBindAppletRequest.containForbidden,
            fetchBindAppletRequest.pageNo,
            fetchBindAppletRequest.pageSize
        ).enqueue(object : ApiCallback<ApiResponse<FetchBindAppletResponse>> {
            // Transport failures report 12000 with the network-error string, while non-2xx
            // responses are converted through ApiError.
            override fun onFailure(call: ApiCall<ApiResponse<FetchBindAppletResponse>>, t: Throwable) {
                callback.onError(12000, application.getLocalResString(R.string.fin_applet_error_code_net_work_error))
            }

            override fun onResponse(call: ApiCall<ApiResponse<FetchBindAppletResponse>>, response: ApiCallResponse<ApiResponse<FetchBindAppletResponse>>) {
                if (response.isSuccessful) {
                    val result = response.body()?.data
                    // Each returned item gets the request's apiServer. A null body or null data
                    // passes null to onSuccess.
                    result?.items?.forEach {
                        it.apiServer = fetchBindAppletRequest.apiServer
                    }
                    callback.onSuccess(result)
                } else {
                    val error = ApiError.convert(response)
                    callback.onError(error.getErrorLocalCode(application), error.getErrorMsg(application))
                }
            }
        })
    }

    /**
     * 获取收藏小程序列表
     */
    fun getFavoriteApplets(favoriteAppletListRequest: FavoriteAppletListRequest, callback: FinCallback<FavoriteAppletListResp>) {
        // Requires a matching store and a non-empty userId, and reports 9002 when userId is empty.
        val finStore = finStores.findStore(favoriteAppletListRequest.apiServer)
        if (finStore == null) {
            callback.onError(11002, application.getLocalResString(R.string.fin_applet_applet_api_server_mismatched_message).replaceAppletNameWithText())
            return
        }
        val finStoreConfig = finStore.getFinStoreConfig()
        val userId = finAppConfig.userId
        if (userId.isEmpty()) {
            callback.onError(9002, application.getLocalResString(R.string.fin_applet_error_code_invalid_param, "userId"))
            return
        }
        // Exactly one of the two ids is sent. With encryptUserId on, userId is encoded by
        // encodeContentBySM into encryptUserId and the plain field is empty; otherwise the plain
        // id is sent and the encrypted field is empty. Example: userId "u1" with encryption off
        // sends ("u1", "").
        val encryptUserId = if (finStoreConfig.encryptUserId) {
            CryptoUtil.getInstance().encodeContentBySM(userId)
        } else {
            ""
        }
        val finalUserId = if (finStoreConfig.encryptUserId) {
            ""
        } else {
            userId
        }
        // FavoriteAppletsCallback receives the same ids and request so it can handle the response.
        api.fetchFavoriteApplets(
            gSon.toJson(finStoreConfig),
            finalUserId,
            encryptUserId,
            favoriteAppletListRequest.pageNo,
            favoriteAppletListRequest.pageSize
        ).enqueue(
            FavoriteAppletsCallback(
                this,
                callback,
                finStoreConfig,
                finalUserId,
                encryptUserId,
                favoriteAppletListRequest
            )
        )
    }

    /**
     * 根据appId和finFile路径返回绝对路径
     */
    fun getFinFileAbsolutePath(context: Context, appId: String, finFilePath: String): String? {
        return getFinFileAbsolutePath(context, appId, finFilePath, FinAppletType.RELEASE)
    }

    /**
     * 根据appId和finFile路径返回绝对路径
     */
    fun getFinFileAbsolutePath(context: Context, appId: String, finFilePath: String, finAppletType: FinAppletType): String? {
        FLog.d(TAG, "getFinFileAbsolutePath finFilePath:$finFilePath")
        val applet = appletStore.load(appId, finAppletType)
        val runningAppletInfo = AppletProcessRegistry.getByAppId(appId)
        return if (applet != null || runningAppletInfo != null) {
            if (!finFilePath.startsWith("finfile://usr/") && !finFilePath.startsWith("finfile://tmp_") && !finFilePath.startsWith("finfile://store_")) {
                FLog.d(TAG, "getFinFileAbsolutePath finFilePath invalid")
                return null
            }
            val subName = if (finFilePath.startsWith("finfile://usr/")) {
                finFilePath.substring(14)
            } else finFilePath.substring(10)
            FLog.d(TAG, "getFinFileAbsolutePath subName:$subName")
            if (TextUtils.isEmpty(subName)) return null

            val finStoreName = applet?.finStoreName
                ?: (runningAppletInfo?.finStoreName).nullToEmpty()
            val frameworkVersion = applet?.frameworkVersion
                ?: (runningAppletInfo?.frameworkVersion).nullToEmpty()
            // The provider is picked by prefix, and its getFileCompat maps subName inside that
            // provider's directory.
            val absolutePath = when {
                finFilePath.startsWith("finfile://usr/") -> AppletUsrDirProvider(context, finStoreName, frameworkVersion, appId)
                finFilePath.startsWith("finfile://tmp_") -> AppletTempDirProvider(context, finStoreName, frameworkVersion, appId)
                else -> AppletStoreDirProvider(context, finStoreName, frameworkVersion, appId)
            }.getFileCompat(subName).absolutePath

            if (TextUtils.isEmpty(absolutePath)) {
                FLog.d(TAG, "getFinFileAbsolutePath filePath is empty")
                return null
            }
            absolutePath
        } else null
    }

    /**
     * 获取相对路径的文件绝对路径
     * 和getFinFileAbsolutePath不同的是无论是否存在都会生成新路径
     */
    fun getFinFileAbsolutePathCanNoExist(context: Context, appId: String, finFilePath: String): String? {
        FLog.d(TAG, "getFinFileAbsolutePathCanNoExist finFilePath:$finFilePath")
        val applet = appletStore.load(appId, FinAppletType.RELEASE)
        val runningAppletInfo = AppletProcessRegistry.getByAppId(appId)
        return if (applet != null || runningAppletInfo != null) {
            if (!finFilePath.startsWith("finfile://usr/") && !finFilePath.startsWith("finfile://tmp_") && !finFilePath.startsWith("finfile://store_")) {
                FLog.d(TAG, "getFinFileAbsolutePathCanNoExist finFilePath invalid")
                return null
            }
            val subName = if (finFilePath.startsWith("finfile://usr/")) {
                finFilePath.substring(14)
            } else finFilePath.substring(10)
            FLog.d(TAG, "getFinFileAbsolutePathCanNoExist subName:$subName")
            if (TextUtils.isEmpty(subName)) return null

            // The file name is the last segment of subName, appended to its parent resDir.
            val fileName = subName.substringAfterLast("/").trim().takeIf { it.isNotEmpty() } ?: run {
                // A subName that ends in "/", or has only spaces after its last slash, yields no
                // file name, so the method returns null.
                FLog.d(TAG, "getFinFileAbsolutePathCanNoExist fileName is empty")
                return null
            }

            val finStoreName = applet?.finStoreName
                ?: (runningAppletInfo?.finStoreName).nullToEmpty()
            val frameworkVersion = (applet?.frameworkVersion)
                ?: (runningAppletInfo?.frameworkVersion.nullToEmpty())
            val resDir: String? = when {
                // Only the usr branch creates missing parent directories. A failed mkdirs is
                // logged, but the path is still returned. The tmp and store branches return the
                // parent without creating it.
                finFilePath.startsWith("finfile://usr/") -> (AppletUsrDirProvider(context, finStoreName, frameworkVersion, appId).getFileCompat(subName).parent!! + File.separator).also {
                    val dir = File(it)
                    if (!dir.exists()) {
                        if (dir.mkdirs()) {
                            FLog.d(TAG, "getFinFileAbsolutePathCanNoExist create dir success")
                        } else {
                            FLog.d(TAG, "getFinFileAbsolutePathCanNoExist create dir fail")
                        }
                    }
                }
                finFilePath.startsWith("finfile://tmp_") -> AppletTempDirProvider(context, finStoreName, frameworkVersion, appId).getFileCompat(subName).parent!! + File.separator
                finFilePath.startsWith("finfile://store_") -> AppletStoreDirProvider(context, finStoreName, frameworkVersion, appId).getFileCompat(subName).parent!! + File.separator
                else -> null
            }

            if (TextUtils.isEmpty(resDir)) {
                FLog.d(TAG, "getFinFileAbsolutePathCanNoExist resDir is empty")
                return null
            }
            val absolutePath = resDir + fileName
            FLog.d(TAG, "getFinFileAbsolutePathCanNoExist return $absolutePath")
            absolutePath
        } else null
    }

    /**
     * Returns the release record, read through getApplet with a forced reload, when its numberUsed
     * is positive; otherwise null.
     */
    fun getUsedApplet(appId: String): FinApplet? {
        val applet = getApplet(appId, FinAppletType.RELEASE)
        return if (applet != null && applet.numberUsed > 0) {
            applet
        } else {
            null
        }
    }

    /**
     * Keeps used-applet entries only for the current userId and with a positive count, then
     * replaces each with its release record from appletStore. Entries without a release record are
     * dropped, and a null readAll gives an empty list.
     */
    fun getUsedApplets(): List<FinApplet> {
        val usedApplets = usedAppletStore.readAll()
                ?.filter { it.userId == finAppConfig.userId }
                ?.filter { it.numberUsed > 0 }
                ?.mapNotNull { appletStore.load(it.id, FinAppletType.RELEASE) }
        return usedApplets?.sortedWith(finAppletComparator).orEmpty()
    }

    /**
     * Asks every configured store to check for updates.
     */
    @Deprecated("")
    fun intervalCheckForUpdates() {
        finStores.getAll().forEach { it.checkUpdate() }
    }

    /**
     * numberUsed is read from the release record in appletStore, not from usedAppletStore, and a
     * missing record counts as 0.
     */
    fun isUsedApplet(appId: String): Boolean {
        val numberUsed = appletStore.load(appId, FinAppletType.RELEASE)?.numberUsed ?: 0
        return numberUsed > 0
    }

    /**
     * remove returns the callback, so it is invoked once and dropped. An unknown key or a
     * null-valued entry does nothing.
     */
    fun onAppletLoadFail(appId: String, errCode: Int, errMsg: String) {
        appletCallbacks.remove(appId)?.onError(errCode, errMsg)
    }

    /**
     * Success always delivers null as the result.
     */
    fun onAppletSuccess(appId: String) {
        appletCallbacks.remove(appId)?.onSuccess(null)
    }

    /**
     * 通过小程序码获取appId
     */
    fun parseAppletInfoFromWXQrCode(
        qrCode: String,
        apiServer: String,
        callback: FinSimpleCallback<ParsedAppletInfo>
    ) {
        // A missing store reports 11002. Otherwise the store config JSON and the QR text are sent,
        // and a successful response with no body delivers null.
        val finStore = finStores.findStore(apiServer)
        if (finStore == null) {
            callback.onError(11002, application.getLocalResString(R.string.fin_applet_applet_api_server_mismatched_message).replaceAppletNameWithText())
            return
        }

        api.parseAppletInfo(gSon.toJson(finStore.getFinStoreConfig()), qrCode).enqueue(object : ApiCallback<ApiResponse<ParsedAppletInfo>> {
            override fun onFailure(call: ApiCall<ApiResponse<ParsedAppletInfo>>, t: Throwable) {
                callback.onError(12000, application.getLocalResString(R.string.fin_applet_error_code_net_work_error))
            }

            override fun onResponse(call: ApiCall<ApiResponse<ParsedAppletInfo>>, response: ApiCallResponse<ApiResponse<ParsedAppletInfo>>) {
                if (response.isSuccessful) {
                    callback.onSuccess(response.body()?.data)
                } else {
                    val error = ApiError.convert(response)
                    callback.onError(error.getErrorLocalCode(application), error.getErrorMsg(application))
                }
            }
        })
    }

    /**
     * 删除常用小程序
     */
    fun removeUsedApplet(appId: String) {
        // For every stored record with this id, of any type, the cache, data and framework
        // directories are deleted, and the backgroundfetch and requestcache directories are
        // cleared for the record's apiUrl. These steps need the record's store name and framework
        // version, so they run before appletStore.remove.
        appletStore.getAll()?.filter { it.id == appId }?.forEach {
            val finStoreName = it.finStoreName.nullToEmpty()
            FileUtil.deleteFile(ActivityUtils.getAppletCacheDir(application, finStoreName, appId).absolutePath)
            FileUtil.deleteFile(ActivityUtils.getAppletDataDir(application, finStoreName, appId).absolutePath)
            FileUtil.deleteFile(ActivityUtils.getFrameworkDir(application, finStoreName, it.frameworkVersion.nullToEmpty(), appId).absolutePath)
            StoreManager.also { storeManager ->
                storeManager.clearStoreDirectory(application, "backgroundfetch", it.apiUrl, appId)
                storeManager.clearStoreDirectory(application, "requestcache", it.apiUrl, appId)
            }
        }

        // Cookies, preferences and each store entry for the id are then removed, whether or not
        // any record existed.
        CookieStore(application).remove(appId)
        deleteAppletSharedPrefs(listOf(appId))

        appletStore.remove(appId)

        privacySettingStore.remove(appId)

        // Removes every used-applet entry with this id, regardless of userId.
        usedAppletStore.removeWhere { used: UsedApplet -> used.id == appId }

        appletExtInfoStore.remove(appId)
    }

    fun searchApplets(searchAppletRequest: SearchAppletRequest, callback: FinCallback<SearchAppletResponse>) {
        val finStore = finStores.findStore(searchAppletRequest.apiServer)
        if (finStore == null) {
            callback.onError(11002, application.getLocalResString(R.string.fin_applet_applet_api_server_mismatched_message).replaceAppletNameWithText())
            return
        }
        // Sends the store config JSON and the search text. On success the body is dereferenced
        // with !!, and failures map the same way as in getBindApplets.
        api.search(gSon.toJson(finStore.getFinStoreConfig()), searchAppletRequest.text)
            .enqueue(object : ApiCallback<ApiResponse<SearchAppletResponse>> {
                override fun onFailure(call: ApiCall<ApiResponse<SearchAppletResponse>>, t: Throwable) {
                    callback.onError(12000, application.getLocalResString(R.string.fin_applet_error_code_net_work_error))
                }

                override fun onResponse(call: ApiCall<ApiResponse<SearchAppletResponse>>, response: ApiCallResponse<ApiResponse<SearchAppletResponse>>) {
                    if (response.isSuccessful) {
                        callback.onSuccess(response.body()!!.data)
                    } else {
                        val error = ApiError.convert(response)
                        callback.onError(error.getErrorLocalCode(application), error.getErrorMsg(application))
                    }
                }
            })
    }

    /*
     * 启动小程序
     * 内部会根据request的类型转入对应的方法
     * */
    fun startApplet(context: Context, request: IFinAppletRequest, callback: FinCallback<String>? = null, componentCallback: ComponentCallback? = null) {
        // Returns 11012 before anything else when FinAppClient has not finished initialising.
        if (!FinAppClient.initSuccess) {
            FLog.e(TAG, "please initialize SDK before startApplet!")
            callback?.onError(11012, context.getLocalResString(R.string.fin_applet_error_code_sdk_not_init))
            return
        }
        // A request type not listed here falls through with no callback.
        when (request) {
            is RemoteFinAppletRequest -> {
                // Preload is chosen only when both offline paths are non-empty; with only one of
                // them, a normal remote start runs.
                if (request.offlineLibraryPath.isNotNullOrEmpty() && request.offlineAppletPath.isNotNullOrEmpty()) {
                    dispatchToRemoteWithPreload(context, request, callback, componentCallback)
                } else {
                    dispatchToRemote(context, request, callback, componentCallback)
                }
            }
            is LocalInterfaceFinAppletRequest -> dispatchToLocalInterface(context, request, callback)
            is LocalFinAppletRequest -> dispatchToLocal(context, request, callback)
            is QrCodeFinAppletRequest -> dispatchToQrCode(context, request, callback, componentCallback)
            is DecryptFinAppletRequest -> dispatchToDecrypt(context, request, callback, componentCallback)
        }
    }

    /*
     * 启动Assets小程序
     * */
    fun startAppletInAssets(context: Context, appInfo: FinAppInfo, isSingleTask: Boolean = false, isSingleProcess: Boolean = false, callback: FinCallback<*>?) {
        // Any package name other than this one throws UnsupportedOperationException before any
        // check runs.
        if (context.packageName != "com.syvonix.finosprite") {
            throw UnsupportedOperationException("The current application is not allowed to call startAppletInAssets")
        }
        // No store is passed, so only the SDK level is checked, and no interval guard runs for
        // this start.
        if (!checkBeforeStartApp(context, 0, appInfo.appId, appInfo.sequence, "temporary", null, false, false, callback, false)) {
            return
        }
        // After the check, the fields are forced: temporary type, empty appPath, version 0.0.0 for
        // applet and framework, and a local config from finAppConfig with "localAssetsApplets" in
        // both name positions.
        appInfo.appType = "temporary"
        appInfo.appPath = ""
        appInfo.appVersion = "0.0.0"
        appInfo.frameworkInfo = FrameworkInfo(null, null, "0.0.0")
        appInfo.md5 = "localAssetsApplets"
        appInfo.finStoreConfig = FinStoreConfig(finAppConfig.sdkKey, finAppConfig.sdkSecret, "localAssetsApplets", "localAssetsApplets", finAppConfig.apiPrefix, finAppConfig.sdkFingerprint, "MD5")
        // The callback is registered under appId before the launch.
        appletCallbacks[appInfo.appId] = callback
        AppletLauncher.launch(context, appInfo, null, null, isSingleTask, isSingleProcess, callback)
    }

    fun startTrialAppDirectly(
        context: Context,
        finAppInfo: FinAppInfo,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        callback: FinCallback<*>? = null
    ) {
        // Loads a trial applet from an existing FinAppInfo, finding the store by its
        // finStoreConfig's apiServer. Unlike the decrypt path, the callback is not stored in
        // appletCallbacks here; StartTrialCallback receives it instead.
        val from = finAppInfo.from
        val apiServer = finAppInfo.finStoreConfig.apiServer
        val finStore = finStores.findStore(apiServer)
        // With no matching store, the failure is reported through the caller's callback.
        if (finStore == null)
            doOnAppletStartFail(
                context,
                from,
                null,
                finAppInfo.appId.nullToEmpty(),
                finAppInfo.sequence.orDefault(-1),
                "trial",
                apiServer,
                11002,
                R.string.fin_applet_applet_api_server_mismatched_message,
                isSingleTask,
                isSingleProcess,
                callback,
                false
            )
        else
            finStore.loadApplet(
            context,
            from,
            finAppInfo.appId,
            finAppInfo.codeId,
            finAppInfo.sequence.orDefault(-1),
            "trial",
            R.string.fin_applet_code_id_is_invalid,
            StartTrialCallback(context, finAppInfo, isSingleTask, isSingleProcess, callback)
        )
    }

    /**
     * 将codeId下登记的回调转到appletId下
     */
    fun updateAppletId(codeId: String, appletId: String) {
        // Nothing happens when the ids are equal, which keeps the entry from being removed right
        // after it is copied. If codeId had no entry, appletId gets null and any callback already
        // stored under appletId is overwritten.
        if (codeId != appletId) {
            appletCallbacks[appletId] = appletCallbacks[codeId]
            appletCallbacks.remove(codeId)
        }
    }

    /**
     * This getter and the two below call getStoreManager on every access rather than caching the
     * store.
     */
    private val appletStore: AppletStore get() = getStoreManager().appletStore

    private val appletExtInfoStore: AppletExtInfoStore get() = getStoreManager().appletExtInfoStore

    private val privacySettingStore: PrivacySettingStore get() = getStoreManager().privacySettingStore
}
