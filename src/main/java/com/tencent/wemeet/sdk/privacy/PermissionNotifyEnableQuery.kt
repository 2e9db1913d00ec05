/*
 * Asks service client 10 whether permission notification is enabled, returning false when no
 * client exists, otherwise logging the reply and reading its "enable" entry.
 */
package com.tencent.wemeet.sdk.privacy

import com.tencent.wemeet.sdk.appcommon.remote.WebClient
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

suspend fun queryPermissionNotifyEnable(): Boolean {
    val result = WebClient.getServiceClient(10)
        ?.queryRemotePermissionWording("enable")
        ?: return false

    LoggerHolder.log(6, LogTag.DEFAULT.name, result.toString(), null, "unknown_file", "unknown_method", 0)
    return result["enable"] as Boolean
}
