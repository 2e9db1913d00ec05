/*
 * Holds process-wide channel, SDK credential and environment values. The channel string is read
 * from the application package and decoded by ChannelInfo. setSdkInfo replaces the decoded SDK
 * values.
 */
package com.tencent.wemeet.sdk.channel

import com.leon.channel.helper.ChannelReaderUtil
import com.tencent.wemeet.sdk.app.AppContextHolder

object AppChannelInfo {

    private val channelInfo by lazy {
        val channel = ChannelReaderUtil.getChannel(AppContextHolder.application)
        ChannelInfo(channel)
    }

    val channelId
        get() = channelInfo.channelId

    /**
     * Initializing this reads channelInfo, so the lazy decode runs when the object is first used.
     */
    var sdkId: String = channelInfo.sdkId
        private set

    var sdkKey: String = channelInfo.sdkKey
        private set

    var sdkToken = ""
        private set

    var envName = ""

    var envId = ""

    var envDomain = ""

    var envDebugMode = false

    fun setSdkInfo(sdkId: String, sdkKey: String, sdkToken: String) {
        this.sdkId = sdkId
        this.sdkKey = sdkKey
        this.sdkToken = sdkToken
    }

}
