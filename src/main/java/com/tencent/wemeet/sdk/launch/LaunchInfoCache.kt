/*
 * Holds the launch info strings that TaskFinishListener merges in; a repeated key is overwritten
 * by the latest put.
 */
package com.tencent.wemeet.sdk.launch

import java.util.concurrent.ConcurrentHashMap

object LaunchInfoCache {
    private val launchInfo = ConcurrentHashMap<String, String>()

    fun putLaunchInfo(data: Map<String, String>) {
        launchInfo.putAll(data)
    }

}
