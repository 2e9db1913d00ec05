/*
 * Captures an id and Variant params and forwards both to the bridge's doUpdateVisitedHistory when
 * invoked.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.appcommon.Variant

internal class UpdateVisitedHistoryAction constructor(val id: Long, val params: Variant) : (TmWebKitBridge) -> Unit {
    override fun invoke(binderFactory: TmWebKitBridge) {
        binderFactory.doUpdateVisitedHistory(id, params)
    }
}
