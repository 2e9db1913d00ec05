/*
 * Launch task that attaches the WeMeet SDK to the application. Its SdkConfig is built from the
 * channel id, SDK credentials and environment values held in AppChannelInfo.
 */
package com.tencent.wemeet.sdk.launch

import com.tencent.wemeet.sdk.SdkConfig
import com.tencent.wemeet.sdk.WeMeet
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.channel.AppChannelInfo
import com.tencent.wemeet.sdk.process.LaunchTask

/**
 * Passes true as the second LaunchTask argument, unlike ConnectWithMainTask, which passes only the
 * name.
 */
class WeMeetInitTask(name: String = "WeMeetInitTask") : LaunchTask(name, true) {
    override fun run() {
        WeMeet.attach(
            AppContextHolder.application, SdkConfig(
                AppChannelInfo.channelId,
                AppChannelInfo.sdkId,
                AppChannelInfo.sdkKey,
                AppChannelInfo.sdkToken,
                AppChannelInfo.envId,
                AppChannelInfo.envName,
                AppChannelInfo.envDomain,
                AppChannelInfo.envDebugMode,
            )
        )
    }
}
