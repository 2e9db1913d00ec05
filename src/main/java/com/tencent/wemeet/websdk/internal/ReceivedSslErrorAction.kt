/*
 * Captures an id and Variant params and hands both to the bridge's onReceivedSslError when
 * invoked.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.appcommon.Variant

internal class ReceivedSslErrorAction constructor(val id: Long, val params: Variant)  : (TmWebKitBridge) -> Unit {
    override fun invoke(binderFactory: TmWebKitBridge) {
        binderFactory.onReceivedSslError(id, params)
    }
}
