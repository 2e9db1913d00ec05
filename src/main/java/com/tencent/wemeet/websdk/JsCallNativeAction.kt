/*
 * Packs a JavaScript call's interface name and raw params into a map variant and hands it to the
 * bridge, dropping the call when bridgeRef.get() returns null.
 */
package com.tencent.wemeet.websdk

import com.tencent.wemeet.sdk.appcommon.Variant

internal class JsCallNativeAction(
    private val tmJsCallJava: JsCallBridge,
    private val jsParams: String
) : () -> Unit {
    override fun invoke() {
        Variant.ofMap("js_interface_name" to tmJsCallJava.jsName, "js_params" to jsParams).variant.let {
            tmJsCallJava.bridgeRef.get()?.handleJsRequest(it)
        }
    }
}
