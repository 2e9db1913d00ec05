/*
 * Asks the local object of a proxy supplied at call time whether to override loading, returning
 * its Boolean unchanged.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * local.shouldOverrideUrlLoading(params)
 */
internal class TmWebViewHostShouldOverrideUrlLoading(
    private val params: Variant
) : (TmWebViewProxy) -> Boolean {
    override operator fun invoke(proxy: TmWebViewProxy): Boolean {
        return proxy.getLocal().shouldOverrideUrlLoading(params)
    }
}
