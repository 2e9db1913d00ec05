package com.tencent.wemeet.websdk.internal

/**
 * Stateless singleton; the factory receives the callback and decides when to answer.
 */
internal object CreateWebViewAction : (BinderFactory, ResultCallback) -> Unit {
    override fun invoke(binderFactory: BinderFactory, resultCallback: ResultCallback) {
		binderFactory.createWebView(resultCallback)
    }
}
