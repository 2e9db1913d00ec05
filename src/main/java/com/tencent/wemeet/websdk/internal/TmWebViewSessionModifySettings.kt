/*
 * Stored command that forwards the stored Variant to the host's modifySettings when invoked rather
 * than when it is constructed.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.appcommon.Variant

internal class TmWebViewSessionModifySettings(
    private val webViewSession: TmWebViewSession,
    private val params: Variant
) : () -> Unit {
    override fun invoke() {
        webViewSession.host.modifySettings(params)
    }
}
