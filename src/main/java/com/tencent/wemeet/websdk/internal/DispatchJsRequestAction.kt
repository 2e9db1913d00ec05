/*
 * Captures an id and Variant params, then forwards both unchanged to the bridge's handleJsRequest
 * when invoked.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.appcommon.Variant

internal class DispatchJsRequestAction constructor(val id: Long, val params: Variant)  : (TmWebKitBridge) -> Unit {
    override fun invoke(binderFactory: TmWebKitBridge) {
        binderFactory.handleJsRequest(id, params)
    }
}
