/*
 * Reads and writes request-cache entries in a RequestCacheStore keyed by the host's API server,
 * app id and user id. Every operation fetches the store again through getRequestCacheDao, so no
 * store reference is held between calls. Adds and deletes report through ICallback, while
 * getRequestCache builds and returns an apiOk JSON string.
 */
package com.syvonix.lib.applet.api.file

import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.cache.RequestCacheStore
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.db.entity.RequestCache
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog

import org.json.JSONObject

internal class RequestCacheHandler(private val host: Host) {

    fun getRequestCache(event: String, param: JSONObject): String {
        val cacheId = param.optString("cacheId")
        val cacheData = getRequestCacheDao().get(cacheId)
        if (cacheData != null) {
            val createTime = cacheData.createTime
            val maxAge = cacheData.maxAge
            val now = System.currentTimeMillis()
            val json = JSONObject().apply {
                put("cacheId", cacheData.cacheId)
                put("createTime", cacheData.createTime)
                put("maxAge", cacheData.maxAge)
                put("ruleId", cacheData.ruleId)
            }
            // The entry is expired once now passes createTime + maxAge; createTime 1000 with
            // maxAge 500 expires after 1500. Both values are read exactly as addRequestCache
            // stored them.
            val expired = now > (createTime + maxAge)
            FLog.d(TAG, "isCacheExpired: $expired ;  cacheData: ${gSon.toJson(cacheData)}")
            return apiOk(event).apply {
                // Expired entries are returned without their data
                if (!expired) {
                    json.put("data", cacheData.data)
                }
                put("data", json)
            }.toString()
        }
        // A missing id or entry still succeeds, with an empty object as data.
        return apiOk(event).apply {
            put("data", JSONObject())
        }.toString()
    }

    fun getDatabase(): StoreManager {
        return StoreManager.getInstance(host.activity.application)
    }

    fun deleteRequestCaches(param: JSONObject, callback: ICallback) {
        // An absent cacheIds array deletes nothing but still reports success; each id in the array
        // is passed to remove as read.
        param.optJSONArray("cacheIds")?.let {
            for (i in 0 until it.length()) {
                val cacheId = it.optString(i)
                getRequestCacheDao().remove(cacheId)
            }
        }
        callback.onSuccess(null)
    }

    fun addRequestCache(event: String, param: JSONObject, callback: ICallback) {
        val data = param.optString("data")
        // Only data is checked; a missing createTime or maxAge falls back to 0, so an entry saved
        // with maxAge 0 expires right after its createTime.
        if (data.isNotEmpty()) {
            val cacheId = param.optString("cacheId")
            val createTime = param.optLong("createTime")
            val maxAge = param.optLong("maxAge")
            val ruleId = param.optString("ruleId")
            val requestCache = RequestCache(cacheId, createTime, maxAge, data, ruleId)
            getRequestCacheDao().save(requestCache)
            callback.onSuccess(null)
        } else {
            callback.onFail(apiFail(event, "data is invalid"))
        }
    }

    fun deleteRequestCache(param: JSONObject, callback: ICallback) {
        // Success is reported without checking what remove did.
        val cacheId = param.optString("cacheId")
        getRequestCacheDao().remove(cacheId)
        callback.onSuccess(null)
    }

    fun clearRequestCaches(callback: ICallback) {
        getRequestCacheDao().clear()
        callback.onSuccess(null)
    }

    fun getRequestCacheDao(): RequestCacheStore {
        // orEmpty keeps the lookup going when finStoreConfig or apiServer is null.
        return getDatabase().getCacheStore(
            host.finAppInfo.finStoreConfig?.apiServer.orEmpty(),
            host.appConfig.appId,
            host.finAppConfig.userId
        )
    }

    companion object {
        private const val TAG = "RequestCacheModule"
    }

}
