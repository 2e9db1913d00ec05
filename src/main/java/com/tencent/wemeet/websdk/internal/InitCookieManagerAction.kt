package com.tencent.wemeet.websdk.internal

/**
 * Stateless singleton; initialisation is delegated entirely to the factory on each invoke.
 */
internal object InitCookieManagerAction : (BinderFactory) -> Unit {
    override fun invoke(binderFactory: BinderFactory) {
        binderFactory.initCookieManager()
    }
}
