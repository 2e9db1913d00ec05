/*
 * Caches dependency instances for one scope, building each on first request from the provider
 * registered for its key in the scope manager's graph and notifying them on destroy. getInstance
 * and destroy synchronize on the repo. Creation also locks the provider, so its scope field points
 * at this repo's scope only while onProvide runs.
 */
package com.pelrinex.foundationsdk.component.di

import com.pelrinex.foundationsdk.component.di.PLVDependModule.LazyProvider

class PLVDependInstanceRepo(
    private val scope: IPLVDependScope
) {

    private fun <T> lockWithScope(
        provider: LazyProvider<*>,
        scope: IPLVDependScope,
        block: (provider: LazyProvider<*>) -> T
    ): T? {
        val result: T?
        synchronized(provider.scopeLock) {
            provider.scope = scope
            result = block(provider)
            provider.scope = null
        }
        return result
    }

    private val instances = HashMap<String, Any?>(16)
    @Synchronized
    fun destroy() {
        // Only instances implementing IPLVLifecycleAwareDependComponent are notified; nulls and
        // other instances are just dropped.
        instances.values.filterIsInstance<IPLVLifecycleAwareDependComponent>().forEach {
            it.onCleared()
        }
        instances.clear()
    }

    @Synchronized
    fun <T> getInstance(key: String): T? {
        // containsKey rather than a null check, so a provider that returned null is cached and not
        // run again.
        if (instances.containsKey(key)) {
            return instances[key] as T?
        }

        // The scope's manager must still be registered; after destroyScope removes it, this throws
        // NullPointerException.
        val scopeManager = PLVDependManager.scopeManagers[scope]!!
        val provider: LazyProvider<T>? = scopeManager.dependenciesGraph[key] as LazyProvider<T>?
        if (provider == null) {
            // Thrown when the scope's graph holds no provider for the key; nothing is cached for
            // it.
            throw MissingDependencyProviderException("Require dependency provider of key $key, but provider not exist at scope.")
        } else {
            val instance = lockWithScope(provider, scope) {
                provider.onProvide()
            }
            instances[key] = instance
            return instance
        }
    }

    class MissingDependencyProviderException(
        override val message: String?,
        override val cause: Throwable? = null
    ) : Exception(message, cause)

}
