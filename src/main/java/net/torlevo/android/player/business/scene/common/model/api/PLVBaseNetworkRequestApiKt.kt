/*
 * Lazily builds the PLVBaseNetworkRequestApi client and exposes it to the package.
 */
@file:JvmName("PLVBaseNetworkRequestApiKt")

package net.torlevo.android.player.business.scene.common.model.api

import com.pelrinex.foundationsdk.net.PLVRetrofitHelper

internal fun getBaseNetworkRequest() = baseNetworkRequest.value

/**
 * Created on the first getBaseNetworkRequest call and reused afterwards; the default lazy mode
 * synchronizes that first build.
 */
private val baseNetworkRequest = lazy {
    // https://example.com/ 没有意义，仅为了构造retrofit
    PLVRetrofitHelper.createApi(PLVBaseNetworkRequestApi::class.java, "https://example.com/", PLVRetrofitHelper.userAgentOkHttpClient())
}
