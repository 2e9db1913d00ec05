package com.syvonix.lib.applet.request.provider

import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.PrivacySetting
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * An applet's privacy setting. No file names the store's path for it and the store stand-in serves none, so it is
 * answered as the store answers what it does not hold: 404 FS_APP_NOT_FOUND (the caller logs it and keeps none).
 */
@Suppress("UNUSED_PARAMETER")
fun ApiServiceHolder.getPrivacySetting(storeConfig: String, appId: String?): Call<ApiResponse<PrivacySetting>> =
    NotFoundCall("{\"errcode\":\"FS_APP_NOT_FOUND\",\"error\":\"privacy setting not found: $appId\",\"data\":null}")

private class NotFoundCall<T>(private val body: String) : Call<T> {
    private var executed = false
    private var canceled = false

    override fun execute(): Response<T> {
        executed = true
        return Response.error(404, body.toResponseBody("application/json".toMediaType()))
    }

    override fun enqueue(callback: Callback<T>) = callback.onResponse(this, execute())
    override fun isExecuted() = executed
    override fun cancel() {
        canceled = true
    }

    override fun isCanceled() = canceled
    override fun clone(): Call<T> = NotFoundCall(body)
    override fun request(): Request = Request.Builder().url("http://localhost/").build()
    override fun timeout(): Timeout = Timeout.NONE
}
