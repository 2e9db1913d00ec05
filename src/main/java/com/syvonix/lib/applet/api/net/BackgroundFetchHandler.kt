/*
 * Saves and reads background-fetch records for the current applet and user, and reports each
 * outcome through the caller's ICallback. The store is resolved by StoreManager from the API
 * server, app id and user id each time it is read. So a change of user or server reaches a
 * different directory store. setToken writes a record under the fetch type "token" and getToken
 * reads it back. getData reads records of type "periodic" or "pre" and adds launch details from
 * the host's start parameters.
 */
package com.syvonix.lib.applet.api.net

import android.app.Application

import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.cache.BackgroundFetchStore
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.db.entity.BackgroundFetchData
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog

import org.json.JSONObject

internal class BackgroundFetchHandler(
    private val application: Application,
    private val host: Host
) {
    companion object {
        private const val TAG = "BackgroundFetchHandler"

        private const val PARAM_TOKEN = "token"

        private const val PARAM_FETCH_TYPE = "fetchType"
    }

    /**
     * Recomputed on every access rather than cached. A missing store config gives an empty server
     * string, which is still passed on as part of the store key.
     */
    private val backgroundFetchStore: BackgroundFetchStore
        get() {
            val apiServer = host.finAppInfo.finStoreConfig?.apiServer.orEmpty()
            val appId = host.appConfig.appId
            val userId = host.finAppConfig.userId
            FLog.d(
                TAG,
                "getBackgroundFetchStore: apiUrl: $apiServer ; appId: $appId ; userId: $userId"
            )
            return storeManager.getDirectoryStore(apiServer, appId, userId)
        }

    private val storeManager: StoreManager
        get() = StoreManager.getInstance(application)

    fun setToken(event: String, param: JSONObject, callback: ICallback) {
        // optString returns an empty string for a missing key, so the check below rejects an
        // absent token and a blank one alike.
        val token = param.optString(PARAM_TOKEN)
        if (token.isNullOrEmpty()) {
            callback.onFail(apiFail(event, "token is invalid"))
        } else {
            // The record's fetchType is the token key itself, which is the same key getToken looks
            // up.
            val data = BackgroundFetchData(
                fetchType = PARAM_TOKEN,
                token = token
            )
            backgroundFetchStore.save(data)
            callback.onSuccess(null)
        }
    }

    fun getToken(event: String, param: JSONObject, callback: ICallback) {
        val data = backgroundFetchStore.get(PARAM_TOKEN)
        if (data == null || data.token.isNullOrEmpty()) {
            callback.onFail(apiFail(event, "token not found"))
        } else {
            val result = apiOk(event).apply {
                put(PARAM_TOKEN, data.token)
            }
            callback.onSuccess(result)
        }
    }

    fun getData(event: String, param: JSONObject, callback: ICallback) {
        val fetchType = param.optString(PARAM_FETCH_TYPE)
        // Any other value, including a missing fetchType, fails with "invalid fetchType". A known
        // type with no record, or with empty fetchedData, fails with "data not found".
        if (fetchType == "periodic" || fetchType == "pre")
            backgroundFetchStore.get(fetchType)?.let { data ->
                if (data.fetchedData.isNullOrEmpty()) {
                    callback.onFail(apiFail(event, "data not found"))
                } else {
                    val startParams = host.finAppInfo.startParams
                    val result = apiOk(event).apply {
                        put("fetchedData", data.fetchedData)
                        put("timeStamp", data.timeStamp)
                        // When startParams is null, path, query and scene are all null. org.json's
                        // put with a null value leaves the key out of the result.
                        put("path", startParams?.pageURL)
                        put("query", startParams?.launchParams)
                        put("scene", startParams?.scene)
                    }
                    callback.onSuccess(result)
                }
            } ?: callback.onFail(apiFail(event, "data not found"))
        else
            callback.onFail(apiFail(event, "invalid fetchType"))
    }
}
