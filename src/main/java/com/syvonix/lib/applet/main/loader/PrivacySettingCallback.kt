/*
 * Retrofit callback for the privacy setting request: on success a non-null body data is saved in
 * the store, otherwise it only logs. A non-2xx response is turned into an ApiError and logged with
 * its errorMsg, or bodyError when errorMsg is blank.
 */
package com.syvonix.lib.applet.main.loader

import com.syvonix.lib.applet.cache.PrivacySettingStore
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.PrivacySetting
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class PrivacySettingCallback(private val store: PrivacySettingStore) :
        Callback<ApiResponse<PrivacySetting>> {

    /**
     * Network or conversion failures are logged under two tags and nothing is saved, so the store
     * keeps what it had.
     */
    override fun onFailure(call: Call<ApiResponse<PrivacySetting>>, t: Throwable) {
        FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
        FLog.e("FinAppletLoader", "getAppletPrivacySetting fail", t)
    }

    override fun onResponse(call: Call<ApiResponse<PrivacySetting>>, response: Response<ApiResponse<PrivacySetting>>) {
        if (response.isSuccessful) {
            val body = response.body() as ApiResponse<PrivacySetting>
            body.data?.let(store::save)
            FLog.d("FinAppletLoader", "getAppletPrivacySetting success")
            return
        }
        FLog.d("RestUtil", "response is not successful:$response")
        val apiError = ApiError.convert(response)
        FLog.e("FinAppletLoader", "getAppletPrivacySetting fail",
                Throwable(apiError.errorMsg.takeUnless(String::isBlank) ?: apiError.bodyError))
    }
}
