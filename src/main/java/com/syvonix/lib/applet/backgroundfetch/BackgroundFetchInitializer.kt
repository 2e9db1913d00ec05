/*
 * Fetches background data over HTTP for applets and pushes each result to the applet's JavaScript
 * side. executePreFetch handles one launching host, while startPeriodicFetch schedules a
 * ten-minute task that picks one record per applet id and fetches only when that applet's stored
 * "periodic" record is at least the configured number of hours old. Both paths go through
 * executeFetchData, which adds appid, token, timestamp and, for "pre", launch parameters to the
 * URL. requestFetchData then sends the request asynchronously, saves each successful body to the
 * per-applet directory store and calls back. Results go to the host's JS bridge or, for periodic
 * fetches, to a running applet process through AppletLauncher.
 */
package com.syvonix.lib.applet.backgroundfetch

import android.app.Application
import android.webkit.URLUtil
import com.syvonix.lib.applet.cache.BackgroundFetchStore
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.db.entity.BackgroundFetchData
import com.syvonix.lib.applet.db.entity.FinApplet
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.ipc.AppletLauncher
import com.syvonix.lib.applet.ipc.AppletProcessRegistry
import com.syvonix.lib.applet.ipc.ICommunicate
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.ext.addLoggingInterceptor
import com.syvonix.lib.applet.modules.ext.asBuilder
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.ScheduleUtils
import org.json.JSONObject
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class BackgroundFetchInitializer {
    companion object {
        private const val TAG = "BackgroundFetchInitializer"
    }

    /**
     * Created on first use, so the debug check that decides whether a logging interceptor is added
     * runs once, and later changes to debug mode do not affect this client.
     */
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS)
                .addLoggingInterceptor(isDebugModeEnabled())
                .asBuilder()
                .build()
    }

    /**
     * Groups records by id in first-seen order and keeps, for each id, the one with the largest
     * timeLastUsed. For example, A(t=5), B(t=9), A(t=7) gives [A(t=7), B(t=9)]. A null result from
     * the store gives an empty list.
     */
    private fun selectLatestApplets(context: Application): List<FinApplet> {
        val allApplets = StoreManager.getInstance(context).appletStore.getAll()
        if (allApplets != null) {
            val appletMap = LinkedHashMap<String, MutableList<FinApplet>>()
            for (applet in allApplets) {
                val id = applet.id
                // The list for an id is created and registered on its first occurrence.
                val list = appletMap[id] ?: ArrayList<FinApplet>().also { appletMap[id] = it }
                list.add(applet)
            }
            val result = ArrayList<FinApplet>()
            for (list: MutableList<FinApplet> in appletMap.values) {
                if (list.size == 1) {
                    result.add(list[0])
                } else {
                    var latestApplet: FinApplet? = null
                    var lastUsedTime: Long? = null

                    for (finApplet in list) {
                        when {
                            latestApplet == null -> {
                                latestApplet = finApplet
                                lastUsedTime = finApplet.timeLastUsed
                            }
                            // The first branch always runs before this one, so lastUsedTime is set
                            // here; the strict comparison means equal timestamps keep the earlier
                            // record.
                            lastUsedTime!! < finApplet.timeLastUsed -> {
                                latestApplet = finApplet
                                lastUsedTime = finApplet.timeLastUsed
                            }
                        }
                    }
                    (latestApplet ?: list[0]).let { result.add(it) }
                }
            }
            return result
        }
        return emptyList()
    }

    /**
     * Runs asynchronously, so callbacks arrive on OkHttp's threads. A non-2xx response is logged
     * but neither saved nor reported, so the callback gets no call at all.
     */
    private fun requestFetchData(url: String, fetchType: String, store: BackgroundFetchStore, callback: FinCallback<BackgroundFetchData>?) {
        val request = Request.Builder().url(url).build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                FLog.e(TAG, "requestFetchData onFailure: ", e)
                // Network failures are reported with code 9000 and an empty message when the
                // exception has none.
                callback?.onError(9000, e.message ?: "")
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read before the status check so it is logged for failed responses
                // too; reading it consumes the body.
                val fetchedData = response.body?.string()
                FLog.d(TAG, "requestFetchData onResponse: $fetchedData")
                if (response.isSuccessful) {
                    val data = BackgroundFetchData(fetchType, fetchedData)
                    // Saved before the callback, so the data stays in the store even when the
                    // caller ignores it.
                    store.save(data)
                    callback?.onSuccess(data)
                }
            }
        })
    }

    /**
     * Only http and https URLs go further; for anything else nothing is sent and the callback is
     * never called. Exceptions are logged and swallowed, again without a callback.
     */
    private fun executeFetchData(fetchUrl: String?, fetchType: String, apiUrl: String?, appId: String?,
                                 userId: String?, context: Application, params: FinAppInfo?, callback: FinCallback<BackgroundFetchData>?) {
        FLog.d(TAG, "executeFetchData: $fetchUrl ; $fetchType ; $appId ; $apiUrl")
        try {
            if (URLUtil.isNetworkUrl(fetchUrl)) {
                // The store is keyed by server, applet id and user; a null apiUrl or appId becomes
                // an empty string.
                val store = StoreManager.getInstance(context).getDirectoryStore(apiUrl.orEmpty(), appId.orEmpty(), userId)
                val apiToken = store.get("token")?.token
                // When the URL cannot be parsed the builder is null, and every parameter step
                // below is skipped.
                val httpUrl = fetchUrl!!.toHttpUrlOrNull()?.newBuilder()
                httpUrl?.addQueryParameter("appid", appId)
                if (!apiToken.isNullOrEmpty()) {
                    httpUrl?.addQueryParameter("token", apiToken)
                }
                // A fresh millisecond timestamp is added on each request.
                httpUrl?.addQueryParameter("timestamp", System.currentTimeMillis().toString())
                // Launch details are sent only for pre-fetches with app info, and empty values are
                // left out. A pre-fetch with pageURL "pages/a" and scene "1001" adds path=pages/a
                // and scene=1001 after appid, token and timestamp.
                if (fetchType == "pre" && params != null) {
                    val startParams = params.startParams
                    val fetchPath = startParams?.pageURL
                    val fetchQuery = startParams?.launchParams
                    val fetchScene = startParams?.scene
                    val fetchVersion = params.appVersion
                    if (!fetchPath.isNullOrEmpty()) {
                        httpUrl?.addQueryParameter("path", fetchPath)
                    }
                    if (!fetchQuery.isNullOrEmpty()) {
                        httpUrl?.addQueryParameter("query", fetchQuery)
                    }
                    if (!fetchScene.isNullOrEmpty()) {
                        httpUrl?.addQueryParameter("scene", fetchScene)
                    }
                    if (!fetchVersion.isNullOrEmpty()) {
                        httpUrl?.addQueryParameter("customMiniprogramVersion", fetchVersion)
                    }
                }
                requestFetchData(httpUrl?.build().toString(), fetchType, store, callback)
            }
        } catch (e: Exception) {
            FLog.e(TAG, "executeGetPreFetchData: ", e)
        }
    }

    /**
     * Returns true only when a "periodic" record already exists and is old enough. On the first
     * check it saves a new record and returns false, so an applet's first periodic fetch waits for
     * a later tick.
     */
    private fun canGetPeriodicFetchData(applet: FinApplet, context: Application, periodicTime: Int): Boolean {
        val apiUrl = applet.apiUrl
        val appId = applet.id
        val userId = FinAppClient.finAppConfig?.userId
        val store = StoreManager.getInstance(context).getDirectoryStore(apiUrl.orEmpty(), appId, userId)
        val bgPeriodicFetchData = store.get("periodic")
        FLog.d(TAG, "canGetPeriodicFetchData periodicData = " + getGSon().toJson(bgPeriodicFetchData))
        if (bgPeriodicFetchData == null) {
            val newBgPeriodicFetchData = BackgroundFetchData("periodic")
            store.save(newBgPeriodicFetchData)
        } else {
            // Elapsed milliseconds are compared against periodicTime hours; for periodicTime 2 the
            // limit is 7,200,000 ms. The product is Int arithmetic, so it holds only up to
            // periodicTime 596.
            if (System.currentTimeMillis() - bgPeriodicFetchData.timeStamp >= 3600000 * periodicTime) {
                return true
            }
        }
        return false
    }

    /**
     * Inside the applet process the environment's config is used; elsewhere the client config is
     * used, and the result is false when that is null.
     */
    private fun isDebugModeEnabled(): Boolean {
        var isDebugMode = false
        if (FinAppEnv.isAppletProcess) {
            isDebugMode = FinAppEnv.finAppConfig.isDebugMode
        } else {
            if (FinAppClient.finAppConfig != null) {
                isDebugMode = FinAppClient.finAppConfig!!.isDebugMode
            }
        }
        return isDebugMode
    }

    /**
     * Fetches from the applet's pre-fetch URL with its launch parameters and forwards a successful
     * result to the service JS bridge. Errors are silently dropped.
     */
    fun executePreFetch(host: Host) {
        val activity = host.activity
        val finAppInfo = host.finAppInfo
        val finAppConfig = host.finAppConfig
        val preFetchUrl = finAppInfo.preFetchUrl
        val apiUrl = finAppInfo.finStoreConfig?.apiServer
        val appId = finAppInfo.appId
        val userId = finAppConfig.userId
        FLog.d(TAG, "executeGetPreFetchData: apiUrl: $apiUrl ; appId: $appId ; userId: $userId")
        executeFetchData(preFetchUrl, "pre", apiUrl, appId, userId, activity.application, finAppInfo, object : FinSimpleCallback<BackgroundFetchData>() {
            override fun onError(code: Int, error: String?) {
            }

            override fun onSuccess(data: BackgroundFetchData) {
                // The response can arrive after the activity has closed, so delivery is skipped in
                // that case; the data has already been stored.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val params = finAppInfo.startParams
                    val jsonParams = JSONObject()
                            .put("fetchType", data.fetchType)
                            .put("fetchedData", data.fetchedData)
                            .put("timeStamp", data.timeStamp)
                            .put("path", params?.pageURL)
                            .put("query", params?.launchParams)
                            .put("scene", params?.scene)
                    host.sendToServiceJSBridge("onBackgroundFetchData", jsonParams.toString(), 0)
                }
            }
        })
    }

    /**
     * A periodicTime of 0 turns periodic fetching off. Otherwise the task runs at once and then
     * every ten minutes, and each run rechecks every applet, so a due fetch starts on the first
     * tick after its interval has passed, at most ten minutes late.
     */
    fun startPeriodicFetch(periodicTime: Int, context: Application) {
        if (periodicTime == 0) return
        // Ten minutes in milliseconds, 600,000.
        val period: Long = 10 * 60 * 1000
        ScheduleUtils.runPeriodically({ tick: Long, _: ScheduledExecutorService ->
            val usedApplets = selectLatestApplets(context)
            FLog.d(TAG, "executeGetPeriodicFetchDataTask: $tick ; usedApplets = ${usedApplets.size}")
            usedApplets.forEach {
                val periodicUrl = it.backgroundFetchUrl
                if (URLUtil.isNetworkUrl(periodicUrl)) {
                    val apiUrl = it.apiUrl
                    val appId = it.id
                    val userId = FinAppClient.finAppConfig?.userId
                    // Also creates the applet's "periodic" record the first time it is seen.
                    if (canGetPeriodicFetchData(it, context, periodicTime)) {
                        FLog.d(TAG, "executeGetPeriodicFetchDataTask: apiUrl: $apiUrl ; appId: $appId ; userId: $userId")
                        executeFetchData(periodicUrl, "periodic", apiUrl, appId, userId, context, null,
                                object : FinSimpleCallback<BackgroundFetchData>() {
                                    override fun onError(code: Int, error: String?) {
                                    }

                                    override fun onSuccess(data: BackgroundFetchData) {
                                        // Data is delivered only to applets that are running right
                                        // now; for the others it is only saved in the store.
                                        val client = AppletProcessRegistry.runningApplets[appId]
                                        if (client != null) {
                                            // Path, query and scene come from the running applet's
                                            // current start parameters rather than from the stored
                                            // record.
                                            val appletInfo = FinAppClient.appletApiManager.getAppletInfoFromRunning(appId)
                                            val jsonParams = JSONObject()
                                                    .put("fetchType", data.fetchType)
                                                    .put("fetchedData", data.fetchedData)
                                                    .put("timeStamp", data.timeStamp)
                                                    .put("path", appletInfo?.startParams?.pageURL)
                                                    .put("query", appletInfo?.startParams?.launchParams)
                                                    .put("scene", appletInfo?.startParams?.scene)
                                            // The outcome of the cross-process call is ignored;
                                            // every callback method is empty.
                                            AppletLauncher.invokeCallback(client, "onBackgroundFetchData", jsonParams.toString(), 0, object : ICommunicate.Stub() {
                                                override fun onSuccess(params: String?) {
                                                }

                                                override fun onFailure(code: Int, message: String?) {
                                                }

                                                override fun onCancel() {
                                                }
                                            })
                                        }
                                    }
                                })
                    }
                }
            }
        }, 0, period)
    }
}
