/*
 * Holds a view id so its teardown can later run against whichever TmWebKitBridge is passed in.
 */
package com.tencent.wemeet.websdk.internal

/**
 * bridge.unInitTmWebView(id)
 */
internal class TmWebKitSessionUnInit(
    private val id: Long
) : (TmWebKitBridge) -> Unit {
    override operator fun invoke(bridge: TmWebKitBridge) {
        bridge.unInitTmWebView(id)
    }
}
