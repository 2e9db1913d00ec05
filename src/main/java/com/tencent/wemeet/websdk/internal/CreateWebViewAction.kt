/*
 * Stateless singleton that asks the bridge to createTmWebViewHost, passing the caller's callback
 * through.
 */
package com.tencent.wemeet.websdk.internal

internal object CreateWebViewAction : (TmWebKitBridge, ResultCallback) -> Unit {
    override fun invoke(binderFactory: TmWebKitBridge, resultCallback: ResultCallback) {
		binderFactory.createTmWebViewHost(resultCallback)
    }
}
