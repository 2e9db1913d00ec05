/*
 * Handles the reply to a Retrofit request for an applet's info. A successful encrypted reply
 * becomes a FinApplet, and every other outcome becomes an ApiError with a code. AppletInfoCallback
 * carries the request's context, such as uuid, store, cached applet, sequence and URL, and reports
 * back through its onSuccess and onError lambdas; failures also go to reportDownloadEvent. Reply
 * handling runs on a background thread via doAsync, and errorMessage is a shared holder the
 * callback writes the failure text into.
 */
package com.syvonix.lib.applet.download

import com.syvonix.lib.applet.modules.ext.replaceAppletNameWithText
import android.annotation.SuppressLint
import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.db.entity.FinApplet
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.syvonix.lib.applet.modules.common.eventRecorder
import com.syvonix.lib.applet.modules.ext.doAsync
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.EncryptInfo
import com.syvonix.lib.applet.rest.model.FinStoreApp
import java.net.SocketTimeoutException
import kotlin.jvm.internal.Ref

internal class AppletInfoFetcher(
        private val context: Context,
        private val config: FinAppConfig,
        private val storeConfig: FinStoreConfig
) {

    /**
     * One instance serves one request. uuid is checked against the decrypted reply, cachedApplet
     * stands in when the reply has no data, and sequence fills a missing sequence and is reported
     * as the version.
     */
    inner class AppletInfoCallback(
            val uuid: String,
            val storeName: String,
            val onError: (error: ApiError) -> Unit,
            val cachedApplet: FinApplet?,
            val isRemote: Boolean,
            val isLocal: Boolean,
            val sequence: Int?,
            val onSuccess: (info: FinApplet) -> Unit,
            val errorMessage: Ref.ObjectRef<String>,
            val appId: String,
            val requestUrl: String,
            val eventType: Int
    ) : Callback<ApiResponse<EncryptInfo<FinStoreApp>>> {

        override fun onFailure(call: Call<ApiResponse<EncryptInfo<FinStoreApp>>>, e: Throwable) {
            // Any network failure yields code 12003; only the text stored in errorMessage differs.
            // A timeout without a message is recorded as Socket timeout.
            if (e is SocketTimeoutException) {
                val localizedMessage = e.localizedMessage
                errorMessage.element = if (localizedMessage.isNullOrBlank()) "Socket timeout" else localizedMessage
                onError(ApiError.withError(context.getLocalResString(R.string.fin_applet_error_code_get_applet_info_failed), 12003))
            } else {
                errorMessage.element = e.localizedMessage ?: ""
                onError(ApiError.withError(context.getLocalResString(R.string.fin_applet_error_code_get_applet_info_failed), 12003))
            }
            // Failure events are reported with a missing sequence as -1 and with requestUrl in the
            // traceId position.
            reportDownloadEvent(
                    appId,
                    "",
                    sequence.orDefault(-1),
                    storeName,
                    false,
                    "",
                    "",
                    storeConfig.apiServer,
                    requestUrl,
                    errorMessage.element,
                    System.currentTimeMillis(),
                    eventType
            )
        }

        @SuppressLint("StaticFieldLeak")
        override fun onResponse(call: Call<ApiResponse<EncryptInfo<FinStoreApp>>>, response: Response<ApiResponse<EncryptInfo<FinStoreApp>>>) {
            doAsync {
                if (response.isSuccessful) {
                    // Successful replies return before the event report below, so only failures
                    // are recorded.
                    val apiResponse = response.body()!!
                    val encryptedInfo = apiResponse.data
                    val applet: FinApplet?
                    if (encryptedInfo != null) {
                        // The decrypted payload must carry the uuid of this request
                        val info = encryptedInfo.decryptInfo(config.sdkSecret, FinStoreApp::class.java)
                        // A mismatched uuid is reported as a decrypt failure, code 12006, with
                        // httpStatusCode set to 500.
                        if (info.uuid == uuid) {
                            applet = info.data!!.toFinApplet(null, null, storeName, null, storeConfig.apiServer, null, apiResponse.hashcode)
                        } else {
                            val error = ApiError.withError(context.getLocalResString(R.string.fin_applet_error_code_applet_info_decrypt_failed).replaceAppletNameWithText(), 12006)
                            error.httpStatusCode = 500
                            onError(error)
                            return@doAsync
                        }
                    } else {
                        // A successful response with no data falls back to cachedApplet. If that
                        // is null too, the request fails with 12003.
                        applet = cachedApplet ?: run {
                            onError(ApiError.withError(context.getLocalResString(R.string.fin_applet_error_code_get_applet_info_failed), 12003))
                            return@doAsync
                        }
                    }
                    // The project-type check runs on both fresh and cached applets. It fails with
                    // 11013 and puts the applet's projectType in the message.
                    if (AppletInfoLoader.shouldSkipApplet(isRemote, isLocal, applet!!)) {
                        onError(ApiError.withError(context.getLocalResString(R.string.fat_incorrect_project_type, applet.projectType), 11013))
                        return@doAsync
                    }
                    // The sequence is filled in and the hashcode from this reply is copied over
                    // before onSuccess, so a cached applet also leaves with the current hashcode.
                    handleApplet(applet, sequence)
                    applet.hashcode = apiResponse.hashcode
                    onSuccess(applet)
                    return@doAsync
                }

                // Error statuses are converted from the response and mapped with 12003 as the
                // fallback code. onError runs before errorMessage is updated with the body error,
                // so it cannot read that text yet.
                val error = ApiError.convert(response).translateSpecificError(
                        12003,
                        context.getLocalResString(R.string.fin_applet_error_code_get_applet_info_failed),
                        context
                )
                onError(error)
                errorMessage.element = error.bodyError
                reportDownloadEvent(
                        appId,
                        "",
                        sequence.orDefault(-1),
                        storeName,
                        false,
                        "",
                        "",
                        storeConfig.apiServer,
                        requestUrl,
                        errorMessage.element,
                        System.currentTimeMillis(),
                        eventType
                )
            }
        }
    }

    private fun reportDownloadEvent(
            appId: String, path: String, version: Int, storeName: String, isSuccess: Boolean, responseCode: String,
            errorContent: String, apiServer: String, traceId: String, bodyError: String?, timestamp: Long, from: Int
    ) = eventRecorder.recordAppletInfoRequest(appId, path, version, isSuccess, responseCode, errorContent, apiServer, traceId, bodyError, timestamp, from)

    /** Fills in a missing sequence (0) with the one asked for. */
    private fun handleApplet(applet: FinApplet, sequence: Int?) {
        // For example, sequence 0 with a requested 5 becomes 5, while 3 stays 3, and a null
        // request leaves 0.
        if (applet.sequence == 0 && sequence != null) applet.sequence = sequence
    }
}
