/*
 * Collects providers from modules into a map keyed by string, and builds an instance repository
 * from the given scope; both get overloads look instances up through that repository.
 */
package com.pelrinex.foundationsdk.component.di

class PLVDependScopeManager(scope: IPLVDependScope) {

    internal val dependenciesGraph = mutableMapOf<String, PLVDependModule.LazyProvider<*>>()
    internal val repo: PLVDependInstanceRepo = PLVDependInstanceRepo(scope)

    @JvmOverloads
    fun addModule(module: PLVDependModule, override: Boolean = false): PLVDependScopeManager {
        // An existing key is kept unless override is true, so by default the first module to
        // register a key wins; returns this so calls can be chained.
        module.dependencies.forEach { (key, provider) ->
            if (key in dependenciesGraph && !override) {
                return@forEach
            }
            dependenciesGraph[key] = provider
        }
        return this
    }

    @Synchronized
    fun <T> get(clazz: Class<T>): T {
        return get(clazz.name)
    }

    @Synchronized
    fun <T> get(key: String): T {
        return repo.getInstance<T>(key) as T
    }
}
