/*
 * Captures an id with Variant params and forwards them to the bridge's onProgressChanged on
 * invoke.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.appcommon.Variant

internal class ProgressChangedAction constructor(val id: Long, val params: Variant)  : (TmWebKitBridge) -> Unit {
    override fun invoke(binderFactory: TmWebKitBridge) {
        binderFactory.onProgressChanged(id, params)
    }
}
