/*
 * Stateless singleton; invoking it calls initCookieManager on the given bridge.
 */
package com.tencent.wemeet.websdk.internal

internal object InitCookieManagerAction : (TmWebKitBridge) -> Unit {
    override fun invoke(binderFactory: TmWebKitBridge) {
        binderFactory.initCookieManager()
    }
}
