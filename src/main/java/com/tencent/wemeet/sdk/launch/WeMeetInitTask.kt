package com.tencent.wemeet.sdk.launch

import com.tencent.wemeet.sdk.SdkConfig
import com.tencent.wemeet.sdk.WeMeet
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.channel.AppChannelInfo
import com.tencent.wemeet.sdk.process.LaunchTask

class WeMeetInitTask(name: String = "WeMeetInitTask") : LaunchTask(name, true) {
    override fun run() {
        // Channel values are read when run executes, not when the task is constructed.
        WeMeet.init(
            AppContextHolder.application, SdkConfig(
                AppChannelInfo.getChannelId(),
                AppChannelInfo.getSdkId(),
                AppChannelInfo.getSdkKey(),
                AppChannelInfo.getSdkToken(),
                AppChannelInfo.getEnvId(),
                AppChannelInfo.getEnvName(),
                AppChannelInfo.getEnvDomain(),
                AppChannelInfo.isEnvDebugMode(),
            )
        )
    }
}
