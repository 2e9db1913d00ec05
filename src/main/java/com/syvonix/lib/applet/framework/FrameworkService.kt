/*
 * Gives a store config its framework service. getService builds a StoreFrameworkService when asked
 * for FrameworkService and throws IllegalArgumentException for any other class. stream posts the
 * store config as JSON through the request API and passes the response's data, or a converted
 * error, to the callback. download runs the DownloadResult's request on one shared OkHttpClient,
 * streams the body into a zip in the store's framework directory, and re-queues itself on network
 * failure while retryCount lasts. Both queue their calls and return at once, so results arrive
 * only through the callbacks.
 */
package com.syvonix.lib.applet.framework

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.request.model.DownloadResult
import com.syvonix.lib.applet.request.provider.ApiClientProvider
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.utils.ActivityUtils
import com.syvonix.lib.applet.utils.HashUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response
import java.io.File
import java.io.IOException

/** The store's framework endpoints as FrameworkManager's stream and zip paths call them ([getService]). */
internal interface FrameworkService {
    /** The framework info the store gives now (the stream path keeps it as the store's framework info). */
    fun stream(appId: String, appVersion: String, ftpkgSha256: String, headers: Map<String, String>, callback: FinSimpleCallback<FrameworkInfo>)

    /** Downloads the framework zip [result]'s request names, trying [retryCount] more times on a network failure. */
    fun download(
        result: DownloadResult<Void>, requestType: Int, url: String?, version: String, tag: String, retryCount: Int,
        appId: String, forceDownload: Boolean, organId: String, useFtpkg: Boolean, callback: FinSimpleCallback<File>
    )
}

/** The store's service of [service]'s kind; only [FrameworkService] is one. */
@Suppress("UNCHECKED_CAST")
internal fun <T> FinStoreConfig.getService(service: Class<T>): T =
    if (service == FrameworkService::class.java) StoreFrameworkService(this) as T
    else throw IllegalArgumentException("no store service ${service.name}")

/**
 * Every download goes through this one client, built on first use, so its connection pool and
 * threads are reused across calls.
 */
private val downloadClient by lazy { OkHttpClient() }

private class StoreFrameworkService(private val store: FinStoreConfig) : FrameworkService {
    /**
     * A getter rather than a stored value, so each use reads the application FinAppClient holds at
     * that moment.
     */
    private val context get() = FinAppClient.application

    override fun stream(appId: String, appVersion: String, ftpkgSha256: String, headers: Map<String, String>, callback: FinSimpleCallback<FrameworkInfo>) {
        // The body is the store config serialized with gSon; the call is queued, so the answer
        // comes back only through callback.
        ApiClientProvider.getRequestApi().postFrameworkInfo(gSon.toJson(store), "", null, "2.47.9")
            .enqueue(object : retrofit2.Callback<ApiResponse<FrameworkInfo>> {
                override fun onResponse(call: retrofit2.Call<ApiResponse<FrameworkInfo>>, response: retrofit2.Response<ApiResponse<FrameworkInfo>>) {
                    // A success status alone is not enough: a missing body or a null data field
                    // also takes the error branch.
                    val info = response.body()?.data
                    if (response.isSuccessful && info != null) {
                        callback.onSuccess(info)
                    } else {
                        val error = ApiError.convert(response)
                        // When the converted error has a blank message, the error text from the
                        // response body is reported instead.
                        callback.onError(error.errorCode, error.errorMsg.ifBlank { error.bodyError })
                    }
                }

                override fun onFailure(call: retrofit2.Call<ApiResponse<FrameworkInfo>>, t: Throwable) {
                    // Covers network failures and unreadable responses; the throwable's message
                    // may be null.
                    callback.onError(12004, t.message)
                }
            })
    }

    override fun download(
        result: DownloadResult<Void>, requestType: Int, url: String?, version: String, tag: String, retryCount: Int,
        appId: String, forceDownload: Boolean, organId: String, useFtpkg: Boolean, callback: FinSimpleCallback<File>
    ) {
        // Looked up once before the call, so every failure branch reports the same localized text.
        val failed = context.getLocalResString(R.string.fin_applet_error_code_download_framework_file_failed)
        downloadClient.newCall(result.request).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // use closes the response and its body on every path, including the early return
                // below.
                response.use {
                    if (!it.isSuccessful) {
                        // An HTTP error status ends the download at once; only onFailure retries.
                        callback.onError(12023, ApiError.convert(it).errorMsg.ifBlank { failed })
                        return
                    }
                    try {
                        // mkdirs creates the store's framework directory when it is missing; its
                        // result is not checked.
                        val dir = ActivityUtils.getFrameworkDir(context, store.storeName).apply { mkdirs() }
                        // The name depends only on the hash of the result's key, so a later
                        // download with the same key writes to the same file.
                        val file = File(dir, "download-" + HashUtils.hash(result.key) + ".zip")
                        // The body is copied to disk as a stream rather than held in memory; both
                        // streams close even when copying throws.
                        it.body!!.byteStream().use { input -> file.outputStream().use { out -> input.copyTo(out) } }
                        callback.onSuccess(file)
                    } catch (e: IOException) {
                        callback.onError(12023, failed)
                    }
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                if (retryCount > 0) {
                    // Same arguments with one fewer retry: a retryCount of 2 allows at most three
                    // attempts in all.
                    download(result, requestType, url, version, tag, retryCount - 1, appId, forceDownload, organId, useFtpkg, callback)
                } else {
                    callback.onError(12023, failed)
                }
            }
        })
    }
}
