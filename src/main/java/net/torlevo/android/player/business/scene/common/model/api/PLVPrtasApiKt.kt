/*
 * Holds the statistics host name and lazily builds the PLVPrtasApi client for it.
 */
@file:JvmName("PLVPrtasApiKt")

package net.torlevo.android.player.business.scene.common.model.api

import com.pelrinex.foundationsdk.net.PLVRetrofitHelper

internal const val HOST_NAME_PRTAS_VIDEOCC_NET = "prtas.video-cdn.example"

internal fun getApiPrtasVideoccNet() = apiPrtasVideoccNet.value

/**
 * Built on the first getApiPrtasVideoccNet call; later calls return the same client.
 */
private val apiPrtasVideoccNet = lazy {
    PLVRetrofitHelper.createApi(PLVPrtasApi::class.java, "https://$HOST_NAME_PRTAS_VIDEOCC_NET/", PLVRetrofitHelper.userAgentOkHttpClient())
}
