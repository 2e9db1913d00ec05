/*
 * Service event callback that logs the raw event parameters, then stores their "enable" boolean in
 * PrivacyPermissionManager, which answers notify-enabled queries outside the web process from that
 * stored value.
 */
package com.tencent.wemeet.sdk.privacy

import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class PermissionEnableEventHandler : Service.OnEventCallback {
    override fun onEvent(params: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, params.toString(), null, "unknown_file", "unknown_method", 0)
        PrivacyPermissionManager.setPermissionNotifyEnabled(
            params.getBoolean("enable")
        )
    }
}
