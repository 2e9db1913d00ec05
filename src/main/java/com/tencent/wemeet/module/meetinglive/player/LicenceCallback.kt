/*
 * Event handler that reads a licence URL and key from the event map and registers them with the
 * TXLiveBase singleton, using the application context rather than an activity.
 */
package com.tencent.wemeet.module.meetinglive.player

import com.tencent.rtmp.TXLiveBase
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant

class LicenceCallback : Service.OnEventCallback {
    override fun onEvent(params: Variant.Map) {
        val licenceUrl = params.getString("licence_url")
        val licenceKey = params.getString("licence_key")
        TXLiveBase.getInstance()
            .setLicence(AppContextHolder.application, licenceUrl, licenceKey)
    }
}
