/*
 * Service event callback that logs the raw parameters, then hands them to
 * PrivacyPermissionManager, which replaces its whole permission wording table with them.
 */
package com.tencent.wemeet.sdk.privacy

import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class WordingUpdateEventHandler : Service.OnEventCallback {
    override fun onEvent(params: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, params.toString(), null, "unknown_file", "unknown_method", 0)
        PrivacyPermissionManager.updateWording(
            PrivacyPermissionManager,
            params
        )
    }
}
