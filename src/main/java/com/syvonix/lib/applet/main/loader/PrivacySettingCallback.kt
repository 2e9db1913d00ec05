package com.syvonix.lib.applet.main.loader

import com.syvonix.lib.applet.cache.PrivacySettingStore
import com.syvonix.lib.applet.f.e.b
import com.syvonix.lib.applet.f.e.d
import com.syvonix.lib.applet.f.e.l
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.PrivacySetting

/**
 * The privacy setting is stored only on success with non-null data; failures are only logged.
 */
class PrivacySettingCallback(private val store: PrivacySettingStore) :
        d<ApiResponse<PrivacySetting>> {

    override fun onFailure(call: b<ApiResponse<PrivacySetting>>, t: Throwable) {
        FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
        FLog.e("FinAppletLoader", "getAppletPrivacySetting fail", t)
    }

    override fun onResponse(call: b<ApiResponse<PrivacySetting>>, response: l<ApiResponse<PrivacySetting>>) {
        if (response.d()) {
            val body = response.a() as ApiResponse<PrivacySetting>
            body.data?.let(store::setPrivacySetting)
            FLog.d("FinAppletLoader", "getAppletPrivacySetting success")
            return
        }
        FLog.d("RestUtil", "response is not successful:$response")
        val apiError = ApiError.convert(response)
        // The blank-message fallback uses bodyError, so the logged throwable always carries some
        // text.
        FLog.e("FinAppletLoader", "getAppletPrivacySetting fail",
                Throwable(apiError.errorMsg.takeUnless(String::isBlank) ?: apiError.bodyError))
    }
}
