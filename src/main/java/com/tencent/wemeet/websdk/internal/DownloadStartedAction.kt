/*
 * Captures an id and Variant params and, on invoke, forwards them to the bridge's onDownloadStart.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.appcommon.Variant

internal class DownloadStartedAction constructor(val id: Long, val params: Variant)  : (TmWebKitBridge) -> Unit {
    override fun invoke(binderFactory: TmWebKitBridge) {
        binderFactory.onDownloadStart(id, params)
    }
}
