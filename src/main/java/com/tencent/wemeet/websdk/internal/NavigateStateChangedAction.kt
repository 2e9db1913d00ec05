/*
 * Captures an id and Variant params and forwards them unchanged to the bridge's
 * onNavigateStateChanged when invoked.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.appcommon.Variant

internal class NavigateStateChangedAction constructor(val id: Long, val params: Variant)  : (TmWebKitBridge) -> Unit {
    override fun invoke(binderFactory: TmWebKitBridge) {
        binderFactory.onNavigateStateChanged(id, params)
    }
}
