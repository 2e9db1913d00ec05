/*
 * Holds a view id and, when invoked, calls destroyWebView on the bridge with that id.
 */
package com.tencent.wemeet.websdk.internal

internal class DestroyWebViewAction constructor(val id: Long)  : (TmWebKitBridge) -> Unit {
    override fun invoke(binderFactory: TmWebKitBridge) {
        binderFactory.destroyWebView(id)
    }
}
