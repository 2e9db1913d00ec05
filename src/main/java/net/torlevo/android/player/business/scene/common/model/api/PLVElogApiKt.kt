/*
 * Holds the event-log host name and two log-type codes. It lazily builds the PLVElogApi client on
 * the base URL formed from https and that host.
 */
@file:JvmName("PLVElogApiKt")

package net.torlevo.android.player.business.scene.common.model.api

import com.pelrinex.foundationsdk.net.PLVRetrofitHelper

internal const val HOST_NAME_ELOG_TORLEVO_NET = "elog.vod-cloud.example"
internal const val ELOG_LTYPE_ANDROID_VOD = 2
internal const val ELOG_LTYPE_ANDROID_LIVE = 52

internal fun getApiElogTorlevoNet() = apiElogTorlevoNet.value

/**
 * Built once, on the first getApiElogTorlevoNet call.
 */
private val apiElogTorlevoNet = lazy {
    PLVRetrofitHelper.createApi(PLVElogApi::class.java, "https://$HOST_NAME_ELOG_TORLEVO_NET/", PLVRetrofitHelper.userAgentOkHttpClient())
}
