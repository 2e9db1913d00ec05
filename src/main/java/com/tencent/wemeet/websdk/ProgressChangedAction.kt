/*
 * Wraps a page-load progress value in a map variant under "new_progress" and reports it to the
 * chrome client's bridge.
 */
package com.tencent.wemeet.websdk

import com.tencent.wemeet.sdk.appcommon.Variant

internal class ProgressChangedAction(
    private val newProgress: Int,
    private val chromeClient: BridgeChromeClient
) : () -> Unit {
    override fun invoke() {
        Variant.ofMap("new_progress" to newProgress).variant.let { chromeClient.bridge.onProgressChanged(it) }
    }
}
