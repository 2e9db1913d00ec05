/*
 * Keeps an in-memory cache of per-user, per-applet favorite flags and uses Retrofit calls to read,
 * set, clear and list them on a favorites service. The host-based methods follow the same path:
 * they read store config, app info and user id from the Host, apply their guards, and may encode
 * the user id. They then build and sometimes sign a request and enqueue it; callbacks update the
 * shared Vector and report to a FinCallback or lambdas. Almost every request is resent once after
 * its first failure, and only the last attempt's outcome reaches the caller. isFavorite reads only
 * the cache, so it has an answer only after a sync, query, add or remove has stored an entry for
 * that pair.
 */
package com.syvonix.lib.applet.favorite

import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.favorite2.AppletFavoriteBean
import com.syvonix.lib.applet.modules.favorite.req.AppletFavoriteStateChangeReq
import com.syvonix.lib.applet.modules.favorite.resp.AppletFavoriteStateChangeResp
import com.syvonix.lib.applet.modules.favorite.resp.FavoriteAppletListResp
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.request.provider.ApiClientProvider
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.utils.CryptoUtil
import java.util.Vector
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.favorite.resp.AppletFavoriteStateResp
import retrofit2.Call as ApiCall
import retrofit2.Response as ApiCallResponse
import retrofit2.Callback as ApiCallback

/**
 * Every cache write first removes the first entry matching the user and app ids, then adds the new
 * one. As long as writes go through these paths, the list holds at most one entry per pair.
 */
class AppletFavoriteManager {

    companion object {
        /**
         * lazy defaults to synchronized initialization, so the first access from any thread
         * creates the shared manager and later accesses reuse it. The constructor is still public,
         * and a manager built directly gets its own empty cache.
         */
        val instance by lazy { AppletFavoriteManager() }
    }

    /**
     * Vector synchronizes each single call, so network callbacks can add, remove and search it
     * from their own threads. Entries are matched by userId and appId, and their order carries no
     * meaning.
     */
    private val favorites = Vector<AppletFavoriteBean>()
    /**
     * Returns null at once for a null id; otherwise returns the first entry whose ids both equal
     * the given ones. The userId compared is the plain id from the host config, even when requests
     * carried the encoded id instead.
     */
    fun findEntry(userId: String?, appId: String?): AppletFavoriteBean? {
        if (userId == null || appId == null) {
            return null
        }
        return favorites.firstOrNull {
            it.userId == userId && it.appId == appId
        }
    }

    /**
     * Makes no request: null means no entry exists for the pair, and a null id also gives null.
     * Otherwise this returns the state of the stored entry, as last written by a sync, query, add
     * or remove callback.
     */
    fun isFavorite(userId: String?, appId: String?): Boolean? {
        return findEntry(userId, appId)?.state
    }

    /**
     * Fetches the server state and caches it silently, with no callback. It is skipped for offline
     * stores, non-"release" apps, a hidden favorite menu, or an empty userId or appId. A
     * favorited result is always cached; a non-favorited answer replaces an existing entry only.
     */
    fun syncFavoriteState(host: Host) {
        // Each guard returns silently, so the caller cannot tell a skipped sync from one that is
        // still in flight. The checks run in order: offline store, app type, favorite menu, user
        // id, app id.
        val finAppInfo = host.finAppInfo
        val finStoreConfig = host.getStoreConfig()
        if (finStoreConfig.isOffline) {
            return
        }
        // Only an appType exactly equal to "release" passes; the comparison is case-sensitive.
        if (finAppInfo.appType != "release") {
            return
        }
        val finAppConfig = host.finAppConfig
        // A hidden favorite menu disables syncing entirely; addFavorite and removeFavorite do not
        // check this setting.
        if (finAppConfig.uiConfig.isHideFavoriteMenu) {
            return
        }
        // A null userId becomes an empty string and is then rejected by the emptiness check below.
        val userId = finAppConfig.userId.orEmpty()
        val appId = host.appId
        if (userId.isEmpty()) {
            return
        }
        if (appId.isEmpty()) {
            return
        }

        // Only one of the two id arguments carries the user. With encryptUserId set, the plain id
        // is blanked and the CryptoUtil-encoded one is sent; otherwise the plain id is sent and
        // the encoded field stays empty. The cache is still keyed by the plain userId.
        var finalUserId = userId
        var encryptedUserId = ""
        if (finStoreConfig.encryptUserId) {
            encryptedUserId = CryptoUtil.instance.encodeContentBySM(userId)
            finalUserId = ""
        }

        // The store config is serialized to JSON as the first argument. enqueue returns at once,
        // and the outcome arrives later in the callback below.
        ApiClientProvider.instance.getFavoriteState(
            gSon.toJson(finStoreConfig),
            appId,
            finalUserId,
            encryptedUserId
        )
            .enqueue(object : ApiCallback<ApiResponse<AppletFavoriteStateResp>> {
                override fun onFailure(
                    call: ApiCall<ApiResponse<AppletFavoriteStateResp>>,
                    e: Throwable
                ) {
                    // A transport failure is only logged; nothing is retried and the cache is left
                    // as it was.
                    FLog.d("RestUtil", "request onFailure:" + e.localizedMessage)
                }

                override fun onResponse(
                    call: ApiCall<ApiResponse<AppletFavoriteStateResp>>,
                    response: ApiCallResponse<ApiResponse<AppletFavoriteStateResp>>
                ) {
                    if (response.isSuccessful) {
                        val successBody = response.body()
                        successBody?.apply {
                            data?.apply {
                                // A favorited answer always produces an entry; a not-favorited
                                // answer is stored only if an entry already exists. Example: with
                                // no entry and a false answer, the cache stays empty and
                                // isFavorite keeps returning null. An existing true entry with a
                                // false answer is replaced by false.
                                val existing = findEntry(userId, appId)
                                if (isFavorite || existing != null) {
                                    val bean = AppletFavoriteBean(userId, appId, isFavorite)

                                    // The old entry is removed before the new one is added, so the
                                    // pair never holds two entries.
                                    existing?.apply {
                                        favorites.remove(this)
                                    }
                                    favorites.add(bean)
                                }

                            }
                        }
                    } else {
                        // A non-success HTTP status is logged and the cache is left unchanged. The
                        // error text prefers ApiError's errorMsg and falls back to bodyError when
                        // errorMsg is blank.
                        FLog.d("RestUtil", "response is not successful:$response")
                        val error = ApiError.convert(response)
                        var errorMsg = error.errorMsg
                        if (errorMsg.isBlank()) {
                            errorMsg = error.bodyError
                        }
                        val throwable = Throwable(message = errorMsg)
                    }
                }

            })
    }

    /**
     * Marks the host's applet as a favorite for the configured user. After the guards it builds a
     * request, signs it and enqueues it with FavoriteStateChangeCallback, which resends the same
     * request once on failure. On success it caches true and reports to resultCallback. Unlike
     * syncFavoriteState, it does not check the favorite menu setting or an empty appId.
     */
    fun addFavorite(host: Host, resultCallback: FinCallback<Any>) {


        val finAppInfo = host.finAppInfo
        val finStoreConfig = host.getStoreConfig()
        // Error codes: -1 for an offline store or a non-release app, both with the same message;
        // -2 for an empty user id. Later, -3 means a transport failure on the resend; any other
        // failure uses the code resolved by ApiError.
        if (finStoreConfig.isOffline) {
            resultCallback.onError(-1, "Applet not release type!")
            return
        }
        if (finAppInfo.appType != "release") {
            resultCallback.onError(-1, "Applet not release type!")
            return
        }
        val finAppConfig = host.finAppConfig
        val userId = finAppConfig.userId.orEmpty()
        if (userId.isEmpty()) {
            resultCallback.onError(-2, "User id must not be empty!")
            return
        }

        // Both id fields start empty and exactly one is filled: the encoded id when encryptUserId
        // is set, otherwise the plain id.
        var finalUserId = ""
        var encryptedUserId = ""
        if (finStoreConfig.encryptUserId) {
            encryptedUserId = CryptoUtil.instance.encodeContentBySM(userId)
        } else {
            finalUserId = userId
        }

        val appId = host.appId
        val request = AppletFavoriteStateChangeReq(appId, finalUserId, encryptedUserId)
        // The sign is generated once, here, from the store's sdkSecret and cryptType. The
        // callbacks resend this same request object, so a retry carries the same sign.
        request.generateSign(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
        ApiClientProvider.instance.addFavorite(gSon.toJson(finStoreConfig), request)
            .enqueue(FavoriteStateChangeCallback(
                userId, appId, resultCallback, this, finStoreConfig, request, userId, appId, resultCallback, host
            ))
    }

    /**
     * Handles the first add attempt. Success caches a true entry and calls
     * resultCallback0.onSuccess(null). A transport failure or a non-success status resends the
     * same request once and hands the result to AddRetryCallback, so the caller hears back after
     * at most two requests.
     */
    private class FavoriteStateChangeCallback(
        private val userId: String,
        private val appId: String,
        private val resultCallback: FinCallback<Any>,
        private val manager: AppletFavoriteManager,
        private val finStoreConfig: FinStoreConfig,
        private val request: AppletFavoriteStateChangeReq,
        private val beanUserId: String,
        private val beanAppId: String,
        private val resultCallback0: FinCallback<Any>,
        private val host: Host
    ) : ApiCallback<ApiResponse<AppletFavoriteStateChangeResp>> {
        override fun onFailure(
            call: ApiCall<ApiResponse<AppletFavoriteStateChangeResp>>,
            e: Throwable
        ) {
            FLog.d("RestUtil", "request onFailure:" + e.localizedMessage)
            // The resend goes to the same addFavorite endpoint with the already signed request and
            // the same serialized config.
            ApiClientProvider.instance.addFavorite(
                gSon.toJson(finStoreConfig),
                request
            )
                .enqueue(AddRetryCallback(this))
        }

        /**
         * Handles the second and last add attempt and never resends. It reaches the manager, the
         * ids, the host and the caller's callback through the parent callback.
         */
        class AddRetryCallback(private val parent: FavoriteStateChangeCallback) :
            ApiCallback<ApiResponse<AppletFavoriteStateChangeResp>> {
            override fun onFailure(
                call: ApiCall<ApiResponse<AppletFavoriteStateChangeResp>>,
                e: Throwable
            ) {
                FLog.d("RestUtil", "request onFailure:" + e.localizedMessage)
                // A transport failure on the resend reports -3 with the exception's localized
                // message.
                parent.resultCallback0.onError(-3, e.localizedMessage)
            }

            override fun onResponse(
                call: ApiCall<ApiResponse<AppletFavoriteStateChangeResp>>,
                response: ApiCallResponse<ApiResponse<AppletFavoriteStateChangeResp>>
            ) {
                // Success is decided by the HTTP status alone; the response body is not read
                // before the true entry is cached.
                if (response.isSuccessful) {
                    val successBody = response.body() as ApiResponse<AppletFavoriteStateChangeResp>
                    val bean =
                        AppletFavoriteBean(parent.beanUserId, parent.beanAppId, true)

                    parent.manager.findEntry(parent.beanUserId, parent.beanAppId)?.apply {
                        parent.manager.favorites.remove(this)
                    }
                    parent.manager.favorites.add(bean)
                    parent.resultCallback0.onSuccess(null)
                } else {
                    FLog.d("RestUtil", "response is not successful:$response")
                    val error = ApiError.convert(response)
                    var errorMsg = error.errorMsg
                    if (errorMsg.isBlank()) {
                        errorMsg = error.bodyError
                    }
                    val throwable = Throwable(message = errorMsg)
                    // The caller receives the code and message that ApiError resolves using the
                    // host's activity.
                    parent.resultCallback0.onError(
                        error.getErrorLocalCode(parent.host.activity),
                        error.getErrorMsg(parent.host.activity)
                    )
                }
            }
        }

        override fun onResponse(
            call: ApiCall<ApiResponse<AppletFavoriteStateChangeResp>>,
            response: ApiCallResponse<ApiResponse<AppletFavoriteStateChangeResp>>
        ) {
            // Same outcome as the resend's success: any cached entry for the pair is replaced by a
            // true one, and success is reported with a null value.
            if (response.isSuccessful) {
                val successBody = response.body() as ApiResponse<AppletFavoriteStateChangeResp>
                val bean =
                    AppletFavoriteBean(userId, appId, true)

                manager.findEntry(userId, appId)?.apply {
                    manager.favorites.remove(this)
                }
                manager.favorites.add(bean)
                resultCallback0.onSuccess(null)
            } else {
                FLog.d("RestUtil", "response is not successful:$response")
                val error = ApiError.convert(response)
                var errorMsg = error.errorMsg
                if (errorMsg.isBlank()) {
                    errorMsg = error.bodyError
                }
                val throwable = Throwable(message = errorMsg)
                // A non-success status on the first attempt is treated like a transport failure:
                // the request is resent once through AddRetryCallback instead of being reported.
                ApiClientProvider.instance.addFavorite(
                    gSon.toJson(finStoreConfig),
                    request
                )
                    .enqueue(AddRetryCallback(this))
            }
        }
    }

    /**
     * Removes the favorite for the host's own applet id by delegating to the overload below.
     */
    fun removeFavorite(host: Host, resultCallback: FinCallback<Any>) {
        removeFavorite(host.appId,host,resultCallback)
    }

    /**
     * Clears the favorite for the given appId, which may differ from host.appId; the store config,
     * user id and activity still come from host. The guards and error codes match addFavorite. The
     * first attempt calls removeFavorite, and any failure resends the same signed request once
     * through removeFavoriteFallback.
     */
    fun removeFavorite(appId: String,host: Host, resultCallback: FinCallback<Any>) {
        val finAppInfo = host.finAppInfo
        val finStoreConfig = host.getStoreConfig()
        if (finStoreConfig.isOffline) {
            resultCallback.onError(-1, "Applet not release type!")
            return
        }
        if (finAppInfo.appType != "release") {
            resultCallback.onError(-1, "Applet not release type!")
            return
        }
        val finAppConfig = host.finAppConfig
        val userId = finAppConfig.userId.orEmpty()
        if (userId.isEmpty()) {
            resultCallback.onError(-2, "User id must not be empty!")
            return
        }

        var finalUserId = ""
        var encryptedUserId = ""
        if (finStoreConfig.encryptUserId) {
            encryptedUserId = CryptoUtil.instance.encodeContentBySM(userId)
        } else {
            finalUserId = userId
        }
        // The request carries the explicit appId, and the cache entry written on success is keyed
        // by that same appId.
        val request = AppletFavoriteStateChangeReq(appId, finalUserId, encryptedUserId)
        request.generateSign(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
        ApiClientProvider.instance.removeFavorite(gSon.toJson(finStoreConfig), request)
            .enqueue(RemoveFavoriteCallback(
                userId, appId,resultCallback,  this, finStoreConfig, request, userId, appId,resultCallback,host
            ))
    }

    /**
     * Mirrors FavoriteStateChangeCallback for removal, but success stores an entry built with
     * false instead of deleting the entry. removeFavorite passes its callback twice: the first
     * attempt reports through callback, and the resend reports through resultCallback.
     */
    private class RemoveFavoriteCallback(
        private val userId: String,
        private val appId: String,
        private val callback: FinCallback<Any>,
        private val manager: AppletFavoriteManager,
        private val finStoreConfig: FinStoreConfig,
        private val request: AppletFavoriteStateChangeReq,
        private val beanUserId: String,
        private val beanAppId: String,
        private val resultCallback: FinCallback<Any>,
        private val host: Host
    ) : ApiCallback<ApiResponse<AppletFavoriteStateChangeResp>> {
        override fun onFailure(
            call: ApiCall<ApiResponse<AppletFavoriteStateChangeResp>>,
            e: Throwable
        ) {
            FLog.d("RestUtil", "request onFailure:" + e.localizedMessage)
            // The resend goes to removeFavoriteFallback, a different endpoint from the first
            // attempt, with the same signed request and config JSON.
            ApiClientProvider.instance.removeFavoriteFallback(
                gSon.toJson(finStoreConfig),
                request
            )
                .enqueue(RemoveRetryCallback(this))
        }

        /**
         * Final removal attempt, which never resends. A transport failure gives -3, a non-success
         * status gives the ApiError code and message, and success caches the false entry.
         */
        class RemoveRetryCallback(private val parent: RemoveFavoriteCallback) :
            ApiCallback<ApiResponse<AppletFavoriteStateChangeResp>> {
            override fun onFailure(
                call: ApiCall<ApiResponse<AppletFavoriteStateChangeResp>>,
                e: Throwable
            ) {
                FLog.d("RestUtil", "request onFailure:" + e.localizedMessage)
                parent.resultCallback.onError(-3, e.localizedMessage)
            }

            override fun onResponse(
                call: ApiCall<ApiResponse<AppletFavoriteStateChangeResp>>,
                response: ApiCallResponse<ApiResponse<AppletFavoriteStateChangeResp>>
            ) {
                if (response.isSuccessful) {
                    val successBody = response.body() as ApiResponse<AppletFavoriteStateChangeResp>
                    val bean =
                        AppletFavoriteBean(parent.beanUserId, parent.beanAppId, false)

                    parent.manager.findEntry(parent.beanUserId, parent.beanAppId)?.apply {
                        parent.manager.favorites.remove(this)
                    }
                    parent.manager.favorites.add(bean)
                    parent.resultCallback.onSuccess(null)
                } else {
                    FLog.d("RestUtil", "response is not successful:$response")
                    val error = ApiError.convert(response)
                    var errorMsg = error.errorMsg
                    if (errorMsg.isBlank()) {
                        errorMsg = error.bodyError
                    }
                    val throwable = Throwable(message = errorMsg)
                    parent.resultCallback.onError(
                        error.getErrorLocalCode(parent.host.activity),
                        error.getErrorMsg(parent.host.activity)
                    )
                }
            }
        }

        override fun onResponse(
            call: ApiCall<ApiResponse<AppletFavoriteStateChangeResp>>,
            response: ApiCallResponse<ApiResponse<AppletFavoriteStateChangeResp>>
        ) {
            if (response.isSuccessful) {
                val successBody = response.body() as ApiResponse<AppletFavoriteStateChangeResp>
                val bean =
                    AppletFavoriteBean(userId, appId, false)

                manager.findEntry(userId, appId)?.apply {
                    manager.favorites.remove(this)
                }
                manager.favorites.add(bean)
                callback.onSuccess(null)
            } else {
                FLog.d("RestUtil", "response is not successful:" + response)
                val error = ApiError.convert(response)
                var errorMsg = error.errorMsg
                if (errorMsg.isBlank()) {
                    errorMsg = error.bodyError
                }
                val throwable = Throwable(message = errorMsg)
                // A non-success status on the first removal attempt is not reported to the caller;
                // it falls through to one removeFavoriteFallback request.
                ApiClientProvider.instance.removeFavoriteFallback(
                    gSon.toJson(finStoreConfig),
                    request
                )
                    .enqueue(RemoveRetryCallback(this))
            }
        }
    }

    /**
     * Fetches one page of the host user's favorite applets and hands it to onSuccess without
     * touching the cache. An empty user id calls onFailure at once. A transport failure on the
     * first attempt calls onFailure without retrying, while a non-success status is retried once.
     */
    fun getFavoriteList(
        host: Host,
        page: Int?,
        pageSize: Int?,
        onSuccess: (FavoriteAppletListResp) -> Unit,
        onFailure: () -> Unit
    ) {
        val userId = host.finAppConfig.userId.orEmpty()
        if (userId.isEmpty()) {
            onFailure()
            return
        }

        val finStoreConfig = host.getStoreConfig()
        // The id fields follow the same rule as syncFavoriteState: the plain id, or an empty
        // string plus the encoded id when encryptUserId is set.
        var finalUserId = userId
        var encryptedUserId = ""
        if (finStoreConfig.encryptUserId) {
            encryptedUserId = CryptoUtil.instance.encodeContentBySM(userId)
            finalUserId = ""
        }

        // Null page and pageSize default to 1 and 10. Example: page null and pageSize 20 request
        // page 1 with 20 items. The callback keeps the raw nullable values and applies the same
        // defaults if it resends, so the resend asks for the same page.
        val currentPage = page ?: 1
        val currentPageSize = pageSize ?: 10
        ApiClientProvider.instance.getFavoriteList(
            gSon.toJson(finStoreConfig),
            finalUserId,
            encryptedUserId,
            currentPage,
            currentPageSize
        ).enqueue(FavoriteListCallback(onSuccess,finStoreConfig,finalUserId,encryptedUserId,page,pageSize,onSuccess,onFailure))
    }

    /**
     * Holds everything needed to repeat the identical list request: the config, both id fields,
     * the unresolved page values and both outcome lambdas.
     */
    private class FavoriteListCallback(
        private val onSuccess: (FavoriteAppletListResp) -> Unit,
        private val finStoreConfig: FinStoreConfig,
        private val finalUserId: String,
        private val encryptedUserId: String,
        private val page: Int?,
        private val pageSize: Int?,
        private val success: (FavoriteAppletListResp) -> Unit,
        private val fail: () -> Unit,
    ) : ApiCallback<ApiResponse<FavoriteAppletListResp>> {
        override fun onFailure(
            call: ApiCall<ApiResponse<FavoriteAppletListResp>>,
            e: Throwable
        ) {
            FLog.d("RestUtil", "request onFailure:" + e.localizedMessage)
            fail()
        }

        override fun onResponse(
            call: ApiCall<ApiResponse<FavoriteAppletListResp>>,
            response: ApiCallResponse<ApiResponse<FavoriteAppletListResp>>
        ) {
            // A successful response whose body or data is null calls neither onSuccess nor fail.
            if (response.isSuccessful) {
                val successBody = response.body()
                successBody?.apply {
                    data?.apply {
                        onSuccess(this)
                    }
                }
            } else {
                FLog.d("RestUtil", "response is not successful:" + response)
                val error = ApiError.convert(response)
                var errorMsg = error.errorMsg
                if (errorMsg.isBlank()) {
                    errorMsg = error.bodyError
                }
                val throwable = Throwable(message = errorMsg)
                // Resends once with the same ids and defaulted paging; RetryCallback handles the
                // result and never sends again.
                ApiClientProvider.instance.getFavoriteList(
                    gSon.toJson(finStoreConfig),
                    finalUserId,
                    encryptedUserId,
                    page ?: 1,
                    pageSize ?: 10
                ).enqueue(RetryCallback(success, fail))
            }
        }
    }

    /**
     * Final list attempt. Success with data calls success; a transport failure or a non-success
     * status calls fail. As on the first attempt, a null body or null data calls neither.
     */
    private class RetryCallback(
        private val success: (FavoriteAppletListResp) -> Unit,
        private val fail: () -> Unit,
    ) : ApiCallback<ApiResponse<FavoriteAppletListResp>> {
        override fun onFailure(
            call: ApiCall<ApiResponse<FavoriteAppletListResp>>,
            e: Throwable
        ) {
            FLog.d("RestUtil", "request onFailure:" + e.localizedMessage)
            fail()
        }

        override fun onResponse(
            call: ApiCall<ApiResponse<FavoriteAppletListResp>>,
            response: ApiCallResponse<ApiResponse<FavoriteAppletListResp>>
        ) {
            if (response.isSuccessful) {
                val successBody = response.body()
                successBody?.apply {
                    data?.apply {
                        success(this)
                    }
                }
            } else {
                FLog.d("RestUtil", "response is not successful:" + response)
                val error = ApiError.convert(response)
                var errorMsg = error.errorMsg
                if (errorMsg.isBlank()) {
                    errorMsg = error.bodyError
                }
                val throwable = Throwable(message = errorMsg)
                fail()
            }
        }
    }

    /**
     * Same match as findEntry but takes non-null ids, so it needs no null check; the config-based
     * methods below use it.
     */
    private fun lookupEntry(userId: String, appId: String): AppletFavoriteBean? {
        return favorites.firstOrNull {
            it.userId == userId && it.appId == appId
        }
    }

    /**
     * 请求服务器，将appid设为收藏
     */
    fun addFavorite(
        host: Host,
        userId: String,
        appId: String,
        config: FinStoreConfig,
        request: AppletFavoriteStateChangeReq,
        callback: FinCallback<Any?>
    ) {
        // Sends the request exactly as the caller built it. Unlike the host-based addFavorite, it
        // does no offline or app-type check, no user id encoding and no signing. The config is
        // serialized with getGSon(), and the call goes through
        // ApiClientProvider.getApi().changeFavoriteState. A first-attempt failure of either kind,
        // transport or HTTP status, triggers exactly one resend.
        ApiClientProvider.getApi().changeFavoriteState(getGSon().toJson(config), request)
            .enqueue(object : ApiCallback<ApiResponse<AppletFavoriteStateChangeResp>> {
                override fun onFailure(call: ApiCall<ApiResponse<AppletFavoriteStateChangeResp>>, t: Throwable) {
                    FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
                    // 请求失败时重试一次
                    ApiClientProvider.getApi().changeFavoriteState(getGSon().toJson(config), request)
                        .enqueue(object : ApiCallback<ApiResponse<AppletFavoriteStateChangeResp>> {
                            override fun onFailure(call: ApiCall<ApiResponse<AppletFavoriteStateChangeResp>>, t: Throwable) {
                                FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
                                // -3 reports a transport failure of the resend, the same code the
                                // host-based add flow uses.
                                callback.onError(-3, t.localizedMessage)
                            }

                            override fun onResponse(call: ApiCall<ApiResponse<AppletFavoriteStateChangeResp>>, response: ApiCallResponse<ApiResponse<AppletFavoriteStateChangeResp>>) {
                                if (response.isSuccessful()) {
                                    val body = response.body() as ApiResponse<AppletFavoriteStateChangeResp>
                                    // The cache is keyed by the userId and appId arguments; the
                                    // ids inside request are not read here.
                                    val newState = AppletFavoriteBean(userId, appId, true)
                                    val existing = lookupEntry(userId, appId)
                                    if (existing != null) {
                                        favorites.remove(existing)
                                    }
                                    favorites.add(newState)
                                    callback.onSuccess(null)
                                    return
                                }
                                FLog.d("RestUtil", "response is not successful:$response")
                                val errorBean = ApiError.convert(response)
                                val errorMsg = errorBean.errorMsg
                                Throwable(if (errorMsg.isBlank()) errorBean.bodyError else errorMsg)
                                // A non-success status on the resend reports the code and message
                                // ApiError resolves with host.activity; host serves only this
                                // purpose in this method.
                                callback.onError(errorBean.getErrorLocalCode(host.activity), errorBean.getErrorMsg(host.activity))
                            }
                        })
                }

                override fun onResponse(call: ApiCall<ApiResponse<AppletFavoriteStateChangeResp>>, response: ApiCallResponse<ApiResponse<AppletFavoriteStateChangeResp>>) {
                    // The first attempt's success writes the true entry and returns, so the error
                    // and resend code below runs only for a non-success status.
                    if (response.isSuccessful()) {
                        val body = response.body() as ApiResponse<AppletFavoriteStateChangeResp>
                        val newState = AppletFavoriteBean(userId, appId, true)
                        val existing = lookupEntry(userId, appId)
                        if (existing != null) {
                            favorites.remove(existing)
                        }
                        favorites.add(newState)
                        callback.onSuccess(null)
                        return
                    }
                    FLog.d("RestUtil", "response is not successful:$response")
                    val errorBean = ApiError.convert(response)
                    val errorMsg = errorBean.errorMsg
                    Throwable(if (errorMsg.isBlank()) errorBean.bodyError else errorMsg)
                    // 请求失败时重试一次
                    ApiClientProvider.getApi().changeFavoriteState(getGSon().toJson(config), request)
                        .enqueue(object : ApiCallback<ApiResponse<AppletFavoriteStateChangeResp>> {
                            override fun onFailure(call: ApiCall<ApiResponse<AppletFavoriteStateChangeResp>>, t: Throwable) {
                                FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
                                callback.onError(-3, t.localizedMessage)
                            }

                            override fun onResponse(call: ApiCall<ApiResponse<AppletFavoriteStateChangeResp>>, response: ApiCallResponse<ApiResponse<AppletFavoriteStateChangeResp>>) {
                                if (response.isSuccessful()) {
                                    val body = response.body() as ApiResponse<AppletFavoriteStateChangeResp>
                                    val newState = AppletFavoriteBean(userId, appId, true)
                                    val existing = lookupEntry(userId, appId)
                                    if (existing != null) {
                                        favorites.remove(existing)
                                    }
                                    favorites.add(newState)
                                    callback.onSuccess(null)
                                    return
                                }
                                FLog.d("RestUtil", "response is not successful:$response")
                                val retryErrorBean = ApiError.convert(response)
                                val retryErrorMsg = retryErrorBean.errorMsg
                                Throwable(if (retryErrorMsg.isBlank()) retryErrorBean.bodyError else retryErrorMsg)
                                callback.onError(retryErrorBean.getErrorLocalCode(host.activity), retryErrorBean.getErrorMsg(host.activity))
                            }
                        })
                }
            })
    }

    /**
     * Queries the server state for appId and caches whatever comes back, including false,
     * replacing any entry for userId and appId. Nothing is reported to the caller, and a failed
     * resend is only logged. extraKey and queryValue are forwarded unchanged after appId, while
     * the cache key uses the separate userId argument.
     */
    fun queryFavoriteState(
        userId: String,
        appId: String,
        config: FinStoreConfig,
        extraKey: String?,
        queryValue: String?
    ) {
        ApiClientProvider.getApi().getFavoriteState(getGSon().toJson(config), appId, extraKey, queryValue)
            .enqueue(object : ApiCallback<ApiResponse<AppletFavoriteStateResp>> {
                override fun onFailure(call: ApiCall<ApiResponse<AppletFavoriteStateResp>>, t: Throwable) {
                    FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
                    // 请求失败时重试一次
                    ApiClientProvider.getApi().getFavoriteState(getGSon().toJson(config), appId, extraKey, queryValue)
                        .enqueue(object : ApiCallback<ApiResponse<AppletFavoriteStateResp>> {
                            override fun onFailure(call: ApiCall<ApiResponse<AppletFavoriteStateResp>>, t: Throwable) {
                                FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
                                t.localizedMessage
                            }

                            override fun onResponse(call: ApiCall<ApiResponse<AppletFavoriteStateResp>>, response: ApiCallResponse<ApiResponse<AppletFavoriteStateResp>>) {
                                if (response.isSuccessful()) {
                                    val stateObj = (response.body() as ApiResponse<AppletFavoriteStateResp>).data
                                    // Success with null data leaves the cache unchanged; non-null
                                    // data always writes an entry, even a false one with no
                                    // earlier entry, unlike syncFavoriteState.
                                    if (stateObj != null) {
                                        val newState = AppletFavoriteBean(userId, appId, stateObj.isFavorite)
                                        val existing = lookupEntry(userId, appId)
                                        if (existing != null) {
                                            favorites.remove(existing)
                                        }
                                        favorites.add(newState)
                                    }
                                    return
                                }
                                FLog.d("RestUtil", "response is not successful:$response")
                                val errorBean = ApiError.convert(response)
                                val errorMsg = errorBean.errorMsg
                                Throwable(if (errorMsg.isBlank()) errorBean.bodyError else errorMsg).localizedMessage
                            }
                        })
                }

                override fun onResponse(call: ApiCall<ApiResponse<AppletFavoriteStateResp>>, response: ApiCallResponse<ApiResponse<AppletFavoriteStateResp>>) {
                    if (response.isSuccessful()) {
                        val stateObj = (response.body() as ApiResponse<AppletFavoriteStateResp>).data
                        if (stateObj != null) {
                            val newState = AppletFavoriteBean(userId, appId, stateObj.isFavorite)
                            val existing = lookupEntry(userId, appId)
                            if (existing != null) {
                                favorites.remove(existing)
                            }
                            favorites.add(newState)
                        }
                        return
                    }
                    // A non-success status is retried once, the same as a transport failure, and
                    // the resend's outcome is only cached or logged.
                    FLog.d("RestUtil", "response is not successful:$response")
                    val errorBean = ApiError.convert(response)
                    val errorMsg = errorBean.errorMsg
                    Throwable(if (errorMsg.isBlank()) errorBean.bodyError else errorMsg)
                    // 请求失败时重试一次
                    ApiClientProvider.getApi().getFavoriteState(getGSon().toJson(config), appId, extraKey, queryValue)
                        .enqueue(object : ApiCallback<ApiResponse<AppletFavoriteStateResp>> {
                            override fun onFailure(call: ApiCall<ApiResponse<AppletFavoriteStateResp>>, t: Throwable) {
                                FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
                                t.localizedMessage
                            }

                            override fun onResponse(call: ApiCall<ApiResponse<AppletFavoriteStateResp>>, response: ApiCallResponse<ApiResponse<AppletFavoriteStateResp>>) {
                                if (response.isSuccessful()) {
                                    val retryStateObj = (response.body() as ApiResponse<AppletFavoriteStateResp>).data
                                    if (retryStateObj != null) {
                                        val newState = AppletFavoriteBean(userId, appId, retryStateObj.isFavorite)
                                        val existing = lookupEntry(userId, appId)
                                        if (existing != null) {
                                            favorites.remove(existing)
                                        }
                                        favorites.add(newState)
                                    }
                                    return
                                }
                                FLog.d("RestUtil", "response is not successful:$response")
                                val retryErrorBean = ApiError.convert(response)
                                val retryErrorMsg = retryErrorBean.errorMsg
                                Throwable(if (retryErrorMsg.isBlank()) retryErrorBean.bodyError else retryErrorMsg).localizedMessage
                            }
                        })
                }
            })
    }

    /**
     * Fetches a page of favorites, passing config, userId, filter, page and pageSize straight
     * through. Null paging values are not defaulted here, unlike getFavoriteList. onSuccess
     * receives body.data, which may be null, and onError receives no details. At most two requests
     * are made, and only the last one's outcome reaches a callback.
     */
    fun loadFavoriteList(
        config: FinStoreConfig,
        userId: String,
        filter: String,
        page: Int?,
        pageSize: Int?,
        onSuccess: (FavoriteAppletListResp?) -> Unit,
        onError: () -> Unit
    ) {
        ApiClientProvider.getApi().getFavoriteList(
            getGSon().toJson(config), userId, filter, page, pageSize
        ).enqueue(object : ApiCallback<ApiResponse<FavoriteAppletListResp>> {
            override fun onFailure(
                call: ApiCall<ApiResponse<FavoriteAppletListResp>>,
                t: Throwable
            ) {
                FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
                // 请求失败时重试一次
                ApiClientProvider.getApi().getFavoriteList(
                    getGSon().toJson(config), userId, filter, page, pageSize
                ).enqueue(object : ApiCallback<ApiResponse<FavoriteAppletListResp>> {
                    override fun onFailure(
                        call: ApiCall<ApiResponse<FavoriteAppletListResp>>,
                        t: Throwable
                    ) {
                        FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
                        t.localizedMessage
                        // Only the resend's transport failure reaches onError; a first-attempt
                        // failure always leads to the resend instead.
                        onError()
                    }

                    override fun onResponse(
                        call: ApiCall<ApiResponse<FavoriteAppletListResp>>,
                        response: ApiCallResponse<ApiResponse<FavoriteAppletListResp>>
                    ) {
                        if (response.isSuccessful()) {
                            val body = response.body() as ApiResponse<FavoriteAppletListResp>
                            // body.data is forwarded as is, so onSuccess can receive null on an
                            // HTTP success.
                            onSuccess(body.data)
                            return
                        }
                        FLog.d("RestUtil", "response is not successful:$response")
                        val errorBean = ApiError.convert(response)
                        val errorMsg = errorBean.errorMsg
                        Throwable(if (errorMsg.isBlank()) errorBean.bodyError else errorMsg).localizedMessage
                        onError()
                    }
                })
            }

            override fun onResponse(
                call: ApiCall<ApiResponse<FavoriteAppletListResp>>,
                response: ApiCallResponse<ApiResponse<FavoriteAppletListResp>>
            ) {
                if (response.isSuccessful()) {
                    val body = response.body() as ApiResponse<FavoriteAppletListResp>
                    onSuccess(body.data)
                    return
                }
                FLog.d("RestUtil", "response is not successful:$response")
                val errorBean = ApiError.convert(response)
                val errorMsg = errorBean.errorMsg
                // A non-success status on the first attempt is not reported; one identical request
                // is sent, and its result alone decides between onSuccess and onError.
                Throwable(if (errorMsg.isBlank()) errorBean.bodyError else errorMsg)
                // 请求失败时重试一次
                ApiClientProvider.getApi().getFavoriteList(
                    getGSon().toJson(config), userId, filter, page, pageSize
                ).enqueue(object : ApiCallback<ApiResponse<FavoriteAppletListResp>> {
                    override fun onFailure(
                        call: ApiCall<ApiResponse<FavoriteAppletListResp>>,
                        t: Throwable
                    ) {
                        FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
                        t.localizedMessage
                        onError()
                    }

                    override fun onResponse(
                        call: ApiCall<ApiResponse<FavoriteAppletListResp>>,
                        response: ApiCallResponse<ApiResponse<FavoriteAppletListResp>>
                    ) {
                        if (response.isSuccessful()) {
                            val body = response.body() as ApiResponse<FavoriteAppletListResp>
                            onSuccess(body.data)
                            return
                        }
                        FLog.d("RestUtil", "response is not successful:$response")
                        val retryErrorBean = ApiError.convert(response)
                        val retryErrorMsg = retryErrorBean.errorMsg
                        Throwable(if (retryErrorMsg.isBlank()) retryErrorBean.bodyError else retryErrorMsg).localizedMessage
                        onError()
                    }
                })
            }
        })
    }
}
