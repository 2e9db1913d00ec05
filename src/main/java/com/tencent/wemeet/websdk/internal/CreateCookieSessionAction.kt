package com.tencent.wemeet.websdk.internal

/**
 * Stateless singleton; every invoke asks the factory to create a cookie manager again.
 */
internal object CreateCookieSessionAction : (BinderFactory) -> Unit {
    override fun invoke(binderFactory: BinderFactory) {
        binderFactory.createCookieManager()
    }
}
