package com.syvonix.lib.applet.favorite

import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.favorite2.AppletFavoriteBean
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.favorite.req.AppletFavoriteStateChangeReq
import com.syvonix.lib.applet.modules.favorite.resp.AppletFavoriteStateChangeResp
import com.syvonix.lib.applet.modules.favorite.resp.AppletFavoriteStateResp
import com.syvonix.lib.applet.modules.favorite.resp.FavoriteAppletListResp
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.net.api.ApiClientProvider
import com.syvonix.lib.applet.net.http.ApiCall
import com.syvonix.lib.applet.net.http.ApiCallResponse
import com.syvonix.lib.applet.net.http.ApiCallback
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse

/**
 * Keeps an in-memory record of favorite states, keyed by user and applet, and runs the favorite
 * requests against the server. Each request is sent at most twice: the first attempt and one
 * retry.
 */
class AppletFavoriteManager {

    /**
     * Holds at most one entry per userId and appId pair, because every write removes any matching
     * entry before adding the new one. A replaced entry moves to the end of the list.
     */
    private val favorites = mutableListOf<AppletFavoriteBean>()

    /**
     * Returns the first entry matching both ids, or null if there is none. With the
     * one-entry-per-pair rule kept, the first match is the only match.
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
        // The config is serialized to JSON again for each attempt, so the retry sends the same
        // config and request as the first call.
        ApiClientProvider.getApi().changeFavoriteState(getGSon().toJson(config), request)
            .enqueue(object : ApiCallback<ApiResponse<AppletFavoriteStateChangeResp>> {
                // A transport failure on the first attempt starts one retry. The retry's result is
                // final either way, so the callback is called exactly once per addFavorite call.
                override fun onFailure(call: ApiCall<ApiResponse<AppletFavoriteStateChangeResp>>, t: Throwable) {
                    FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
                    // 请求失败时重试一次
                    ApiClientProvider.getApi().changeFavoriteState(getGSon().toJson(config), request)
                        .enqueue(object : ApiCallback<ApiResponse<AppletFavoriteStateChangeResp>> {
                            // Failure of the retry as well; no further attempts follow.
                            override fun onFailure(call: ApiCall<ApiResponse<AppletFavoriteStateChangeResp>>, t: Throwable) {
                                FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
                                // -3 is the code reported for a transport failure after both
                                // attempts. Server-side errors are reported with the codes mapped
                                // by ApiError instead.
                                callback.onError(-3, t.localizedMessage)
                            }

                            override fun onResponse(call: ApiCall<ApiResponse<AppletFavoriteStateChangeResp>>, response: ApiCallResponse<ApiResponse<AppletFavoriteStateChangeResp>>) {
                                if (response.isSuccessful()) {
                                    val body = response.body() as ApiResponse<AppletFavoriteStateChangeResp>
                                    // The favorite flag is set to true without reading the
                                    // response body. A successful HTTP result alone counts as
                                    // confirmation.
                                    val newState = AppletFavoriteBean(userId, appId, true)
                                    // Replacing rather than appending keeps one entry per user and
                                    // applet, even if this applet was cached earlier as not
                                    // favorite.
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
                                callback.onError(errorBean.getErrorLocalCode(host.activity), errorBean.getErrorMsg(host.activity))
                            }
                        })
                }

                // A successful first attempt updates the cache and reports success without any
                // retry.
                override fun onResponse(call: ApiCall<ApiResponse<AppletFavoriteStateChangeResp>>, response: ApiCallResponse<ApiResponse<AppletFavoriteStateChangeResp>>) {
                    if (response.isSuccessful()) {
                        val body = response.body() as ApiResponse<AppletFavoriteStateChangeResp>
                        // Same update as on the retry path: the entry for this pair becomes true,
                        // whatever the body holds.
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
                    // An unsuccessful response is retried once, the same as a transport failure.
                    // The first error's code and message are not reported; only the retry's
                    // outcome reaches the callback.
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
                                // The error code and message are resolved against the host
                                // activity, so they come from that context's resources.
                                callback.onError(retryErrorBean.getErrorLocalCode(host.activity), retryErrorBean.getErrorMsg(host.activity))
                            }
                        })
                }
            })
    }

    /**
     * Refreshes the cached favorite state for one applet. It takes no callback: callers see the
     * result only through the cache, and a failure leaves the cache as it was.
     */
    fun queryFavoriteState(
        userId: String,
        appId: String,
        config: FinStoreConfig,
        extraKey: String?,
        queryValue: String?
    ) {
        // userId is used only for the cache key. The server query goes by appId, extraKey and
        // queryValue, and both of those may be null.
        ApiClientProvider.getApi().getFavoriteState(getGSon().toJson(config), appId, extraKey, queryValue)
            .enqueue(object : ApiCallback<ApiResponse<AppletFavoriteStateResp>> {
                // A transport failure is retried once. If the retry also fails, the cache is left
                // unchanged and nothing is reported.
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
                                    // A successful response with null data changes nothing. An
                                    // existing cached entry is kept rather than cleared.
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

                // On success the cached flag follows the server's isFavorite value, so this can
                // turn a cached true into false.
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
                    FLog.d("RestUtil", "response is not successful:$response")
                    val errorBean = ApiError.convert(response)
                    val errorMsg = errorBean.errorMsg
                    // An unsuccessful first response is retried once, as on the transport-failure
                    // path.
                    Throwable(if (errorMsg.isBlank()) errorBean.bodyError else errorMsg)
                    // 请求失败时重试一次
                    ApiClientProvider.getApi().getFavoriteState(getGSon().toJson(config), appId, extraKey, queryValue)
                        .enqueue(object : ApiCallback<ApiResponse<AppletFavoriteStateResp>> {
                            override fun onFailure(call: ApiCall<ApiResponse<AppletFavoriteStateResp>>, t: Throwable) {
                                FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
                                t.localizedMessage
                            }

                            // The retry's outcome is final: success updates the cache, and failure
                            // ends silently.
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
     * Fetches one page of the user's favorites. Unlike the other two calls, it never reads or
     * writes the cache. Exactly one of onSuccess or onError runs per call, after at most two
     * attempts.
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
        // page and pageSize may be null and are passed on as they are.
        ApiClientProvider.getApi().getFavoriteList(
            getGSon().toJson(config), userId, filter, page, pageSize
        ).enqueue(object : ApiCallback<ApiResponse<FavoriteAppletListResp>> {
            override fun onFailure(
                call: ApiCall<ApiResponse<FavoriteAppletListResp>>,
                t: Throwable
            ) {
                // A transport failure on the first attempt triggers a single retry.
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
                        // onError takes no arguments, so the cause of the failure reaches only the
                        // log.
                        onError()
                    }

                    override fun onResponse(
                        call: ApiCall<ApiResponse<FavoriteAppletListResp>>,
                        response: ApiCallResponse<ApiResponse<FavoriteAppletListResp>>
                    ) {
                        if (response.isSuccessful()) {
                            val body = response.body() as ApiResponse<FavoriteAppletListResp>
                            // data may be null even on success, so onSuccess must accept null.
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
                    // A successful first attempt goes straight to onSuccess with no retry.
                    onSuccess(body.data)
                    return
                }
                FLog.d("RestUtil", "response is not successful:$response")
                val errorBean = ApiError.convert(response)
                val errorMsg = errorBean.errorMsg
                // An unsuccessful first response is retried once. Only the retry's failure calls
                // onError.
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
                        // Both attempts failed: onError runs once here, whichever way the first
                        // attempt failed.
                        onError()
                    }
                })
            }
        })
    }
}
