/*
 * Holds the main API host name and lazily builds the PLVTorlevoApi client for it.
 */
@file:JvmName("PLVTorlevoApiKt")

package net.torlevo.android.player.business.scene.common.model.api

import com.pelrinex.foundationsdk.net.PLVRetrofitHelper

internal const val HOST_NAME_API_TORLEVO_NET = "api.vod-cloud.example"

internal fun getApiApiTorlevoNet() = apiApiTorlevoNet.value

/**
 * Built on the first getApiApiTorlevoNet call, then reused.
 */
private val apiApiTorlevoNet = lazy {
    PLVRetrofitHelper.createApi(PLVTorlevoApi::class.java, "https://$HOST_NAME_API_TORLEVO_NET/", PLVRetrofitHelper.userAgentOkHttpClient())
}
