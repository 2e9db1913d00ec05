package org.zennevex.plv

import android.content.Context

/**
 * Entry to the live-scene player's live classes: set up once with the application, then a viewer
 * logs in to a channel with the account's app id and secret.
 */
class PlvManager private constructor() {
    @Volatile
    private var appContext: Context? = null

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    /**
     * Logs the viewer in to the channel. Returns true with an empty message, or false with the
     * reason to show.
     */
    suspend fun login(
        context: Context,
        appid: String,
        appSecret: String,
        userId: String,
        channelid: String,
        roomUserId: String,
        roomName: String,
        roomAvatar: String,
    ): Pair<Boolean, String> {
        if (appContext == null) init(context)
        if (appid.isBlank() || appSecret.isBlank()) return false to "直播配置缺失"
        if (userId.isBlank() || channelid.isBlank()) return false to "直播信息获取失败"
        // The live-scene SDK's login and room screens are not in this build yet.
        return false to "直播模块暂不可用"
    }

    companion object {
        @JvmField
        val instance: PlvManager = PlvManager()

        fun getInstance(): PlvManager = instance
    }
}
