/*
 * Fetches one applet's metadata, either from the store server or from a locally configured
 * handler, turns it into a FinApplet, and reports the result through success and fail callbacks.
 * loadAppletInfo and loadAppletInfoWithVersion choose the request by the encryption flag, release
 * type and version, build and sign it, and pass it to one of two enqueue helpers. Both helpers
 * share the same post-processing: fall back to the caller's applet when the response has no data,
 * reject the wrong project type with 11013, fill in the sequence, copy the response hashcode, then
 * call success. Server failures become 12003 errors and go to reportEvent, which records only
 * "release" requests.
 */
package com.syvonix.lib.applet.download

import android.annotation.SuppressLint
import android.app.Application
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.convert.toFinStoreApp
import com.syvonix.lib.applet.convert.LocalAppletHandlerLoader
import com.syvonix.lib.applet.modules.common.DeviceIdProvider
import com.syvonix.lib.applet.modules.common.eventRecorder
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.ext.isLessThan
import com.syvonix.lib.applet.modules.ext.isNotNullOrEmpty
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.doAsync
import com.syvonix.lib.applet.modules.store.FinAppletType
import retrofit2.Call as ApiCall
import retrofit2.Response as ApiCallResponse
import retrofit2.Callback as ApiCallback
import com.syvonix.lib.applet.request.provider.ApiClientProvider
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.AppletInfoReq
import com.syvonix.lib.applet.rest.model.AppletInfoReqExt
import com.syvonix.lib.applet.rest.model.AppletInfoVersionReq
import com.syvonix.lib.applet.rest.model.EncryptInfo
import com.syvonix.lib.applet.rest.model.Exp
import com.syvonix.lib.applet.rest.model.FinStoreApp
import com.syvonix.lib.applet.rest.model.GrayAppletVersionConfig
import com.syvonix.lib.applet.rest.model.GrayAppletVersionReq
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.syvonix.lib.applet.sdk.model.FetchAppletInfo
import com.syvonix.lib.applet.utils.CryptoUtil
import java.net.SocketTimeoutException
import java.util.UUID
import java.util.concurrent.CountDownLatch

/**
 * Apart from its three constructor arguments, the only state it holds is the lazily computed
 * deviceId, so one instance can serve many requests.
 */
class AppletInfoLoader(
    private val application: Application,
    private val config: FinAppConfig,
    private val storeConfig: FinStoreConfig
) {

    /**
     * The version argument is never sent to the server here; it only reaches the enqueue helpers
     * for applySequence and event reporting. The caller's applet supplies the hashcode sent with
     * the request and is the fallback when the response carries no data.
     */
    fun loadAppletInfo(
        type: Int,
        filterComponents: Boolean,
        allowApplets: Boolean,
        appId: String,
        version: Int?,
        releaseType: String,
        signKey: String,
        applet: FinApplet?,
        success: (applet: FinApplet) -> Unit,
        fail: (error: ApiError) -> Unit
    ) {
        // Read once per call, so a change to encryptServerData affects only later loads.
        val encryptData = storeConfig.encryptServerData
        // memberUserId wins whenever it is non-empty, so userId is used only when there is no
        // member id.
        val userId = if (config.memberUserId.isNotNullOrEmpty()) config.memberUserId else config.userId
        // With encryptUserId off, encryptedUserId is null and the plain userId goes into the
        // request instead.
        val encryptedUserId = if (storeConfig.encryptUserId) {
            CryptoUtil.getInstance().encodeContentBySM(userId)
        } else {
            null
        }

        // Holds exactly one entry: encryptedUserId when encryption produced a non-empty value,
        // otherwise the plain userId under the key "userId".
        val extraMap = mutableListOf<AppletInfoReqExt>()
        if (encryptedUserId.isNotNullOrEmpty()) {
            extraMap.add(AppletInfoReqExt("encryptedUserId", encryptedUserId!!))
        } else {
            extraMap.add(AppletInfoReqExt("userId", userId))
        }

        // The encrypted route uses the cached API client and a fresh random uuid per request; that
        // uuid is also handed to enqueueEncryptedAppletInfo, which passes it on as the callback's
        // key.
        if (encryptData) {
            val uuid = UUID.randomUUID().toString()
            val call = ApiClientProvider.getRequestApiCached()
                .getEncryptedAppletInfo(
                    gSon.toJson(storeConfig), deviceId, applet?.hashcode, signKey,
                    AppletInfoReq(
                        storeConfig.apiServer,
                        appId,
                        emptyList(),
                        extraMap,
                        releaseType
                    ).apply {
                        this.uuid = uuid
                        this.generateSign(storeConfig.sdkSecret, storeConfig.cryptType)
                    })
            enqueueEncryptedAppletInfo(
                type,
                filterComponents,
                allowApplets,
                appId,
                releaseType,
                version,
                applet,
                call,
                uuid,
                success,
                fail
            )
        } else {
            // The plain route signs the request but sets no uuid, and hands the caller's signKey
            // only to the API call, not to the callback.
            val call = ApiClientProvider.getRequestApi()
                .getAppletInfo(
                    gSon.toJson(storeConfig), deviceId, applet?.hashcode, signKey,
                    AppletInfoReq(
                        storeConfig.apiServer,
                        appId,
                        emptyList(),
                        extraMap,
                        releaseType
                    ).apply {
                        this.generateSign(storeConfig.sdkSecret, storeConfig.cryptType)
                    })
            enqueueAppletInfo(
                type,
                filterComponents,
                allowApplets,
                appId,
                releaseType,
                version,
                applet,
                call,
                success,
                fail
            )
        }
    }

    /**
     * There are three routes. useLocal asks the configured local handler. A "review" release with
     * a version that passes the isLessThan check requests that exact version. Every other case
     * sends a gray-version request built from configs. This method takes no signKey, so the
     * encrypted routes rely only on the uuid they generate.
     */
    fun loadAppletInfoWithVersion(
        type: Int,
        filterComponents: Boolean,
        allowApplets: Boolean,
        useLocal: Boolean,
        appId: String,
        releaseType: String, version: Int?,
        applet: FinApplet?,
        configs: List<GrayAppletVersionConfig>?,
        startParams: FinAppInfo.StartParams?,
        extraData: Map<String, Any>?,
        success: (applet: FinApplet) -> Unit,
        fail: (error: ApiError) -> Unit
    ) {
        // The local route ignores type, version and applet, and returns at once without waiting
        // for the handler to answer.
        if (useLocal) {
            fetchLocalInterfaceApplet(
                filterComponents, allowApplets, appId, releaseType, startParams, extraData, success, fail, false
            )
            return
        }

        // Example: releaseType "review" with version 3 takes the by-version route, while "release"
        // with version 3 takes the gray route.
        if (releaseType == "review" && !isLessThan(version, 0)) {
            if (storeConfig.encryptServerData) {
                val uuid = UUID.randomUUID().toString()
                // The member id is preferred over userId here too, but it is sent unencrypted,
                // even when encryptUserId is set.
                val userId = if (config.memberUserId.isNotNullOrEmpty()) config.memberUserId else config.userId
                val call = ApiClientProvider.getRequestApiCached()
                    .getEncryptedAppletInfoByVersion(
                        gSon.toJson(storeConfig), deviceId,
                        AppletInfoVersionReq(appId, version, userId).apply {
                            this.uuid = uuid
                            this.generateSign(storeConfig.sdkSecret, storeConfig.cryptType)
                        })
                enqueueEncryptedAppletInfo(
                    type,
                    filterComponents,
                    allowApplets,
                    appId,
                    releaseType,
                    version,
                    applet,
                    call,
                    uuid,
                    success,
                    fail
                )
            } else {
                // version!! throws a NullPointerException if version is null, so callers must give
                // review loads a concrete version.
                val call = ApiClientProvider.getRequestApi().getAppletInfoByVersion(
                    gSon.toJson(storeConfig),
                    deviceId,
                    appId,
                    version!!
                )
                enqueueAppletInfo(
                    type,
                    filterComponents,
                    allowApplets,
                    appId,
                    releaseType,
                    version,
                    applet,
                    call,
                    success,
                    fail
                )
            }
        } else {
            // The gray route sends the caller's configs, or an empty list when configs is null,
            // together with an empty Exp.
            if (storeConfig.encryptServerData) {
                val uuid = UUID.randomUUID().toString()
                val call = ApiClientProvider.getRequestApiCached()
                    .getEncryptedGrayAppletVersion(
                        gSon.toJson(storeConfig), deviceId, applet?.hashcode,
                        GrayAppletVersionReq(appId, configs ?: emptyList(), Exp()).apply {
                            this.uuid = uuid
                            // The encrypted gray request uses generateSignV2, while its plain
                            // counterpart below uses generateSign.
                            this.generateSignV2(storeConfig.sdkSecret, storeConfig.cryptType)
                        })
                enqueueEncryptedAppletInfo(
                    type,
                    filterComponents,
                    allowApplets,
                    appId,
                    releaseType,
                    version,
                    applet,
                    call,
                    uuid,
                    success,
                    fail
                )
            } else {
                val call = ApiClientProvider.getRequestApi()
                    .getGrayAppletVersion(
                        gSon.toJson(storeConfig),
                        deviceId,
                        applet?.hashcode,
                        GrayAppletVersionReq(appId, (configs ?: emptyList())
                            // 把 xUserId 转成 encryptedUserId
                            .onEach {
                                // onEach changes the caller's GrayAppletVersionConfig objects in
                                // place. An xUserId whose value turns into an empty string keeps
                                // its key and stays unencrypted.
                                if (it.key == "xUserId" && storeConfig.encryptUserId) {
                                    val uid = it.value.toString()
                                    if (uid.isNotEmpty()) {
                                        it.key = "encryptedUserId"
                                        it.value = CryptoUtil.getInstance().encodeContentBySM(uid)
                                    }
                                }
                            }, Exp()
                        ).apply {
                            this.generateSign(storeConfig.sdkSecret, storeConfig.cryptType)
                        })
                enqueueAppletInfo(
                    type,
                    filterComponents,
                    allowApplets,
                    appId,
                    releaseType,
                    version,
                    applet,
                    call,
                    success,
                    fail
                )
            }
        }
    }

    /**
     * Runs the app-supplied LocalAppletHandler in place of a network request and builds the
     * FinApplet from what it returns. The wait flag decides whether this method blocks until the
     * handler reports back.
     */
    private fun fetchLocalInterfaceApplet(
        filterComponents: Boolean,
        allowApplets: Boolean,
        appId: String,
        appType: String,
        startParams: FinAppInfo.StartParams?,
        extraData: Map<String, Any>?,
        success: (applet: FinApplet) -> Unit,
        fail: (error: ApiError) -> Unit,
        wait: Boolean
    ) {
        val handler = LocalAppletHandlerLoader.loadHandler(config.localInterfaceAppletHandlerClass)
        // A handler class that cannot be loaded fails with 13021 before any request is built.
        if (handler == null) {
            fail.invoke(
                ApiError.withError(
                    application.getLocalResString(R.string.fin_applet_error_code_local_interface_applet_handler_is_null),
                    13021
                )
            )
            return
        }

        // Counted down once in onSuccess (either branch) and once in onError; onProgress leaves it
        // alone, so a waiting caller is released only by a final result.
        val countDownLatch = CountDownLatch(1)
        val request = IFinAppletRequest.fromLocalInterface(storeConfig.apiServer, appId).apply {
            // A blank appType leaves the request's default appType unchanged rather than passing a
            // blank string to parse.
            if (appType.isNotBlank()) {
                this.appType = FinAppletType.parse(appType)
            }
            this.extraData = extraData
            this.startParams = startParams
        }
        handler.getAppletInfo(application, request, object : FinCallback<FetchAppletInfo> {
            override fun onSuccess(result: FetchAppletInfo) {
                // The result passes through FinStoreApp so it reaches FinApplet by the same
                // toFinApplet step the network paths use, tagged with the LOCAL_INTERFACE type
                // name.
                val finStoreApp = toFinStoreApp(result)
                val applet = finStoreApp.toFinApplet(
                    IFinAppletRequest.Type.LOCAL_INTERFACE.name,
                    null,
                    storeConfig.storeName,
                    appType,
                    storeConfig.apiServer,
                    extraData,
                    null
                )
                // The same project-type filter as the network paths, with the same 11013 error.
                if (shouldSkipApplet(filterComponents, allowApplets, applet)) {
                    fail.invoke(
                        ApiError.withError(
                            application.getLocalResString(
                                R.string.fat_incorrect_project_type,
                                applet.projectType
                            ),
                            11013
                        )
                    )
                    countDownLatch.countDown()
                } else {
                    success.invoke(applet)
                    countDownLatch.countDown()
                }
            }

            override fun onProgress(progress: Int, status: String?) {

            }

            // The handler's error number is used both as the ApiError code and as httpStatusCode,
            // and a null message becomes an empty string.
            override fun onError(error: Int, message: String?) {
                fail.invoke(
                    ApiError.withError(message ?: "", error).apply {
                        this.httpStatusCode = error
                    }
                )
                countDownLatch.countDown()
            }
        })
        // loadAppletInfoWithVersion passes false, so there the method returns before the handler
        // answers. With true it blocks the calling thread until the handler calls onSuccess or
        // onError.
        if (wait) {
            countDownLatch.await()
        }
    }

    /**
     * Callers pass the request uuid as signKey; it goes only to the AfterDecryptedCallback
     * constructor. Failures from mapData/handleError and from the Fail handler both end in fail
     * and reportEvent.
     */
    @SuppressLint("CheckResult")
    private fun enqueueEncryptedAppletInfo(
        type: Int,
        filterComponents: Boolean,
        allowApplets: Boolean,
        appId: String,
        releaseType: String,
        version: Int?,
        applet: FinApplet?,
        apiCall: ApiCall<ApiResponse<EncryptInfo<FinStoreApp>>>,
        signKey: String,
        success: (applet: FinApplet) -> Unit,
        fail: (error: ApiError) -> Unit
    ) {
        // The request URL doubles as the trace id in reported events.
        val traceId = apiCall.request().url.toString()
        // Shared by the callbacks below; each failure path sets it just before reportEvent reads
        // it.
        var errorMessage: String? = null
        apiCall.enqueue(object :
            AfterDecryptedCallback<EncryptInfo<FinStoreApp>, ApiResponse<FinStoreApp>, AppletInfoCallback.FinStoreAppResult, ApiError>(signKey) {

            // A successful Result is wrapped together with a lambda that forwards errors to fail.
            // A failed Result becomes a result marked unsuccessful that carries the exception's
            // message.
            override fun mapData(result: Result<ApiResponse<FinStoreApp>?>): AppletInfoCallback.FinStoreAppResult {
                return if (result.isSuccess) {
                    AppletInfoCallback.FinStoreAppResult(result.getOrNull()) {
                        fail(it)
                    }
                } else {
                    AppletInfoCallback.FinStoreAppResult().apply {
                        this.success = false
                        // A failed Kotlin Result always holds an exception, so this !! cannot hit
                        // null on this branch.
                        this.errorMessage = result.exceptionOrNull()!!.localizedMessage
                    }
                }
            }

            // Returns true once it has reported a failed result with 12003 and recorded the event,
            // and false for successful results.
            override fun handleError(data: AppletInfoCallback.FinStoreAppResult): Boolean {
                return if (!data.success) {
                    errorMessage = data.errorMessage
                    fail.invoke(
                        ApiError.withError(
                            application.getLocalResString(
                                R.string.fin_applet_error_code_get_applet_info_failed
                            ),
                            12003
                        )
                    )
                    reportEvent(
                        appId,
                        "",
                        version.orDefault(-1),
                        releaseType,
                        false,
                        "",
                        "",
                        storeConfig.apiServer,
                        traceId,
                        errorMessage,
                        System.currentTimeMillis(),
                        type,
                    )
                    true
                } else {
                    false
                }
            }
        }.apply {
            // Example: if result.data is null and applet is non-null, the caller's applet is
            // reused and gets sequence and hashcode updated in place before success.
            this.success = AppletInfoCallback.Success<EncryptInfo<FinStoreApp>, ApiResponse<FinStoreApp>> {
                val newApplet: FinApplet
                // it.data!! throws if the decrypted wrapper has no ApiResponse, so a successful
                // callback must carry one.
                val result = it.data!!
                // When the response carries no data, the applet passed in is reused; without one
                // the request fails with 12003. Either way, the hashcode is then overwritten with
                // the one from the response.
                newApplet = result.data?.toFinApplet(
                    null,
                    null,
                    storeConfig.storeName,
                    releaseType,
                    storeConfig.apiServer,
                    null,
                    result.hashcode
                ) ?: applet ?: run {
                    fail.invoke(ApiError.withError(application.getLocalResString(R.string.fin_applet_error_code_get_applet_info_failed), 12003))
                    return@Success
                }
                // A rejected applet is reported as 11013 but, unlike server failures, is never
                // passed to reportEvent.
                if (shouldSkipApplet(filterComponents, allowApplets, newApplet)) {
                    fail.invoke(
                        ApiError.withError(
                            application.getLocalResString(
                                R.string.fat_incorrect_project_type,
                                newApplet.projectType
                            ),
                            11013
                        )
                    )
                } else {
                    applySequence(newApplet, version)
                    newApplet.hashcode = result.hashcode
                    success.invoke(newApplet)
                }
            }
            // translateSpecificError receives 12003 and the generic "get applet info failed" text
            // for errors it has no specific mapping for. Its bodyError is then recorded as the
            // event's error text.
            this.fail = AppletInfoCallback.Fail {
                val newError = it.translateSpecificError(
                    12003,
                    application.getLocalResString(
                        R.string.fin_applet_error_code_get_applet_info_failed
                    ),
                    application
                )
                fail.invoke(newError)
                errorMessage = newError.bodyError
                reportEvent(
                    appId,
                    "",
                    version.orDefault(-1),
                    releaseType,
                    false,
                    "",
                    "",
                    storeConfig.apiServer,
                    traceId,
                    errorMessage,
                    System.currentTimeMillis(),
                    type,
                )
            }
        })
    }

    /**
     * The unencrypted counterpart of enqueueEncryptedAppletInfo, working on Retrofit's raw
     * Callback. Its success handling matches the encrypted one step for step.
     */
    private fun enqueueAppletInfo(
        type: Int,
        filterComponents: Boolean,
        allowApplets: Boolean,
        appId: String,
        releaseType: String,
        version: Int?,
        applet: FinApplet?,
        apiCall: ApiCall<ApiResponse<FinStoreApp>>,
        success: (applet: FinApplet) -> Unit,
        fail: (error: ApiError) -> Unit
    ) {
        val traceId = apiCall.request().url.toString()
        var errorMessage: String? = null
        apiCall.enqueue(object : ApiCallback<ApiResponse<FinStoreApp>> {
            @SuppressLint("StaticFieldLeak")
            override fun onResponse(
                call: ApiCall<ApiResponse<FinStoreApp>>,
                response: ApiCallResponse<ApiResponse<FinStoreApp>>
            ) {
                // Only the response handling is handed to doAsync; onFailure runs its code
                // directly in Retrofit's callback.
                this.doAsync {
                    val newApplet: FinApplet
                    // isSuccessful is true only for HTTP 2xx codes; body()!! then throws if such a
                    // response has no body.
                    if (response.isSuccessful()) {
                        val result = response.body()!!
                        // A response without data falls back to the applet passed in; without one
                        // the request fails with 12003. Its hashcode is replaced by the response's
                        // hashcode before success is reported.
                        newApplet = result.data?.toFinApplet(
                            null,
                            null,
                            storeConfig.storeName,
                            releaseType,
                            storeConfig.apiServer,
                            null,
                            result.hashcode
                        ) ?: applet ?: run {
                            fail.invoke(ApiError.withError(application.getLocalResString(R.string.fin_applet_error_code_get_applet_info_failed), 12003))
                            return@doAsync
                        }
                        if (shouldSkipApplet(filterComponents, allowApplets, newApplet)) {
                            fail.invoke(
                                ApiError.withError(
                                    application.getLocalResString(
                                        R.string.fat_incorrect_project_type,
                                        newApplet.projectType
                                    ),
                                    11013
                                )
                            )
                        } else {
                            applySequence(newApplet, version)
                            newApplet.hashcode = result.hashcode
                            success.invoke(newApplet)
                        }
                    } else {
                        // A non-2xx response is turned into an ApiError, translated with 12003 as
                        // the fallback code, and recorded.
                        val error = ApiError.convert(response)
                        val newError = error.translateSpecificError(
                            12003,
                            application.getLocalResString(R.string.fin_applet_error_code_get_applet_info_failed),
                            application
                        )
                        fail.invoke(newError)
                        errorMessage = newError.bodyError
                        reportEvent(
                            appId,
                            "",
                            version.orDefault(-1),
                            releaseType,
                            false,
                            "",
                            "",
                            storeConfig.apiServer,
                            traceId,
                            errorMessage,
                            System.currentTimeMillis(),
                            type,
                        )
                    }
                }
            }

            // Whatever the exception, the caller gets the same 12003 error; the exception text
            // only reaches errorMessage for the recorded event.
            override fun onFailure(call: ApiCall<ApiResponse<FinStoreApp>>, t: Throwable) {
                if (t is SocketTimeoutException) { // 超时
                    // A timeout with no message is recorded as "Socket timeout", while other
                    // failures without a message are recorded as an empty string.
                    errorMessage = if (t.localizedMessage.isNullOrBlank()) "Socket timeout" else t.localizedMessage
                    fail.invoke(
                        ApiError.withError(
                            application.getLocalResString(
                                R.string.fin_applet_error_code_get_applet_info_failed
                            ),
                            12003
                        )
                    )
                } else {
                    errorMessage = t.localizedMessage.orEmpty()
                    fail.invoke(
                        ApiError.withError(
                            application.getLocalResString(
                                R.string.fin_applet_error_code_get_applet_info_failed
                            ),
                            12003
                        )
                    )
                }
                // Runs for both kinds of failure, after fail has already been called.
                reportEvent(
                    appId,
                    "",
                    version.orDefault(-1),
                    releaseType,
                    false,
                    "",
                    "",
                    storeConfig.apiServer,
                    traceId,
                    errorMessage,
                    System.currentTimeMillis(),
                    type,
                )
            }
        })
    }

    /**
     * Sets the sequence only when it is still 0 and a version was given. Example: sequence 0 with
     * version 5 becomes 5; sequence 3 with version 5 stays 3; sequence 0 with a null version stays
     * 0.
     */
    private fun applySequence(applet: FinApplet?, version: Int?) {
        if (applet != null && applet.sequence == 0 && version != null) applet.sequence = version
    }

    /**
     * Every call in this class passes isSuccess false with empty path, response code and error
     * content, so only failed loads are recorded.
     */
    private fun reportEvent(
        appId: String,
        path: String,
        version: Int,
        releaseType: String,
        isSuccess: Boolean,
        responseCode: String,
        errorContent: String,
        apiServer: String,
        traceId: String,
        bodyError: String?,
        timeRequest: Long,
        type: Int,
    ) {
        // Failures of "review" or any other non-"release" type are never recorded.
        if (releaseType != "release") return
        eventRecorder.recordAppletInfoRequest(
            appId,
            path,
            version,
            isSuccess,
            responseCode,
            errorContent,
            apiServer,
            traceId,
            bodyError,
            timeRequest,
            type,
        )
    }

    /**
     * Fetched from StoreManager.getInstance on every access rather than stored.
     */
    private val appletManager: StoreManager
        get() = StoreManager.getInstance(application)

    /**
     * Computed on first use and reused by every later request from this instance.
     */
    private val deviceId: String by lazy {
        DeviceIdProvider(application).getDeviceId()
    }

    companion object {

        /**
         * Returns true when the applet must be rejected with 11013. With filterComponents,
         * anything that is neither a component nor an allowed applet is rejected: isApplet true,
         * isComponent false and allowApplets false gives true. Without filterComponents, only
         * components are rejected: isComponent true gives true.
         */
        fun shouldSkipApplet(
            filterComponents: Boolean,
            allowApplets: Boolean,
            applet: FinApplet
        ): Boolean {
            return if (filterComponents) {
                !(if (applet.isApplet && allowApplets) {
                    true
                } else {
                    applet.isComponent
                })
            } else {
                applet.isComponent
            }
        }

    }
}
