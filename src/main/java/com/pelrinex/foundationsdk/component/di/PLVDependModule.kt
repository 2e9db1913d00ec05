package com.pelrinex.foundationsdk.component.di

/**
 * A set of providers, each under a key (the class name of what it builds). A scope manager copies
 * them into its graph with addModule; nothing is built until a key is first requested.
 */
open class PLVDependModule {

    internal val dependencies = LinkedHashMap<String, LazyProvider<*>>()

    /**
     * Registers [provider] under [tag]; a later call with the same tag replaces the earlier one.
     */
    protected fun <T> provide(tag: String, provider: LazyProvider<T>) {
        dependencies[tag] = provider
    }

    /**
     * Builds one instance when its key is first requested in a scope. While onProvide runs,
     * [scope] is the scope asking, so lookups made from it resolve in that same scope.
     */
    abstract class LazyProvider<T> {
        internal val scopeLock = Any()

        internal var scope: IPLVDependScope? = null

        abstract fun onProvide(): T

        /**
         * Looks up another key in the scope that is building this provider's instance.
         */
        protected fun <R> get(tag: String): R {
            val current = scope ?: throw IllegalStateException("Dependency $tag requested outside of a scope")
            return PLVDependManager.onScope(current).get(tag)
        }
    }
}
