/*
 * Holds one load error's params and forwards them to the host's local object on invoke.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * local.onReceivedError(params)
 */
internal class TmWebViewHostOnReceivedError(
    private val host: TmWebViewProxy,
    private val params: Variant
) : () -> Unit {
    override operator fun invoke() {
        host.getLocal().onReceivedError(params)
    }
}
