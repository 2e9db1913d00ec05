/*
 * Runs the intercept check against a proxy given at call time, letting its local object fill a
 * fresh Variant that is then returned.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * local.shouldInterceptRequest(params, result), returning the filled result
 */
internal class TmWebViewHostShouldInterceptRequest(
    private val params: Variant
) : (TmWebViewProxy) -> Variant {
    override operator fun invoke(proxy: TmWebViewProxy): Variant {
        // A new Variant is made on each call, so no result is shared between requests.
        val variant = Variant.CREATOR.empty()
        proxy.getLocal().shouldInterceptRequest(params, variant)
        return variant
    }
}
