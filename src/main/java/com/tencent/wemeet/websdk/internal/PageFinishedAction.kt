/*
 * Stores an id and Variant params; invoking it passes both to the bridge's onPageFinished.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.appcommon.Variant

internal class PageFinishedAction constructor(val id: Long, val params: Variant)  : (TmWebKitBridge) -> Unit {
    override fun invoke(binderFactory: TmWebKitBridge) {
        binderFactory.onPageFinished(id, params)
    }
}
