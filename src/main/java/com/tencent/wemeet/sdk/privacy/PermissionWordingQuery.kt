/*
 * Fetches a remote title and content wording pair for one permission type through service client
 * 4.
 */
package com.tencent.wemeet.sdk.privacy

import com.tencent.wemeet.sdk.appcommon.remote.WebClient
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 查询远端权限文案
 */
suspend fun queryPermissionWording(permissionType: String): Pair<String, String> {
    // Without a client both parts are empty strings, and missing reply keys also become empty
    // strings.
    val result = WebClient.getServiceClient(4)
        ?.queryRemotePermissionWording(permissionType)
        ?: return Pair("", "")
    LoggerHolder.log(6, LogTag.DEFAULT.name, result.toString(), null, "unknown_file", "unknown_method", 0)
    return Pair(
        result["title"]?.toString() ?: "",
        result["content"]?.toString() ?: ""
    )
}
