/*
 * Holds the player host name and lazily builds the PLVPlayerApi client for it.
 */
@file:JvmName("PLVPlayerApiKt")

package net.torlevo.android.player.business.scene.common.model.api

import com.pelrinex.foundationsdk.net.PLVRetrofitHelper

internal const val HOST_NAME_PLAYER_TORLEVO_NET = "player.vod-cloud.example"

internal fun getApiPlayerTorlevoNet() = apiPlayerTorlevoNet.value

/**
 * Built on the first getApiPlayerTorlevoNet call, then reused for the rest of the process.
 */
private val apiPlayerTorlevoNet = lazy {
    PLVRetrofitHelper.createApi(PLVPlayerApi::class.java, "https://$HOST_NAME_PLAYER_TORLEVO_NET/", PLVRetrofitHelper.userAgentOkHttpClient())
}
