/*
 * Holds the token host name and lazily builds the PLVHlsVideoccApi client against it.
 */
@file:JvmName("PLVHlsVideoccApiKt")

package net.torlevo.android.player.business.scene.common.model.api

import com.pelrinex.foundationsdk.net.PLVRetrofitHelper

internal const val HOST_NAME_HLS_VIDEOCC_NET = "hls.video-cdn.example"

internal fun getApiHlsVideoccNet() = apiHlsVideoccNet.value

/**
 * Built on the first getApiHlsVideoccNet call, then shared by every later caller.
 */
private val apiHlsVideoccNet = lazy {
    PLVRetrofitHelper.createApi(PLVHlsVideoccApi::class.java, "https://$HOST_NAME_HLS_VIDEOCC_NET/", PLVRetrofitHelper.userAgentOkHttpClient())
}
