/*
 * Process-wide registry mapping each scope object to its scope manager, plus a mutable current
 * scope used by the deprecated global-style API. onScope lazily creates managers under a lock on
 * the map, and destroyScope removes one and destroys its instance repo. The legacy addModule and
 * get calls go through globalScope, so the current scope must be set first, via setGlobalScope or
 * switchStore.
 */
package com.pelrinex.foundationsdk.component.di

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

object PLVDependManager {

    /**
     * Null until setGlobalScope or switchStore sets it; destroyScope resets it when that scope is
     * destroyed.
     */
    private var currentScope: IPLVDependScope? = null

    @JvmStatic
    fun getInstance(): PLVDependManager = this

    @JvmStatic
    fun globalScope() = onScope(currentScope!!)

    @JvmStatic
    fun setGlobalScope(scope: IPLVDependScope?) {
        currentScope = scope
    }

    @JvmStatic
    fun onScope(scope: IPLVDependScope): PLVDependScopeManager {
        return synchronized(scopeManagers) {
            // Keys compare by the scope's equals and hashCode, so equal scope objects share one
            // manager.
            scopeManagers.getOrPut(scope) {
                PLVDependScopeManager(scope)
            }
        }
    }

    /**
     * Insertion-ordered; onScope and destroyScope lock on this map itself.
     */
    internal val scopeManagers = LinkedHashMap<IPLVDependScope, PLVDependScopeManager>()

    /**
     * Destroy the dependency scope which cause the dependencies inside been shutdown
     */
    @JvmStatic
    fun destroyScope(scope: IPLVDependScope) {
        // The repo is destroyed outside the map lock, so onCleared callbacks do not hold up other
        // scope lookups; an unknown scope yields null and nothing is destroyed.
        val manager = synchronized(scopeManagers) { scopeManagers.remove(scope) }
        manager?.repo?.destroy()
        // Clearing it makes later globalScope calls fail instead of silently creating a fresh
        // manager for the destroyed scope.
        if (currentScope == scope) {
            currentScope = null
        }
    }

    /**
     * @deprecated 使用 [onScope], [PLVDependScopeManager.addModule] 代替
     */
    @Deprecated("使用 [onScope], [PLVDependScopeManager.addModule] 代替")
    @JvmOverloads
    fun addModule(
        module: PLVDependModule,
        override: Boolean = false
    ): PLVDependManager {
        globalScope().addModule(module, override)
        return this
    }

    /**
     * @deprecated 使用 [setGlobalScope] 代替
     */
    @Deprecated(
        message = "使用 [setGlobalScope] 代替"
    )
    @Synchronized
    fun switchStore(
        storeOwner: ViewModelStoreOwner
    ): PLVDependManager {
        // Delegates to the ViewModelStore overload, which makes a store-backed scope the current
        // one.
        return switchStore(storeOwner.viewModelStore)
    }

    /**
     * @deprecated 使用 [onScope], [PLVDependScopeManager.get] 代替
     */
    @Deprecated(
        message = "使用 [onScope], [PLVDependScopeManager.get] 代替",
        replaceWith = ReplaceWith("get(clazz.name)", "com.pelrinex.foundationsdk.component.di.PLVDependManager.get")
    )
    @Synchronized
    fun <T> get(
        clazz: Class<T>
    ): T? {
        // Looks up by the class's fully qualified name, the same key dependencyOnScope builds from
        // a reified type.
        return get<T>(clazz.name)
    }

    /**
     * @deprecated 使用 [onScope], [PLVDependScopeManager.get] 代替
     */
    @Deprecated(
        message = "使用 [onScope], [PLVDependScopeManager.get] 代替",
        replaceWith = ReplaceWith("globalScope().get(key)", "com.pelrinex.foundationsdk.component.di.PLVDependManager.globalScope")
    )
    @Synchronized
    fun <T> get(
        key: String
    ): T? {
        return globalScope().get(key)
    }

    /**
     * @deprecated 使用 [setGlobalScope] 代替
     */
    @Deprecated("使用 [setGlobalScope] 代替")
    @Synchronized
    fun switchStore(
        store: ViewModelStore
    ): PLVDependManager {
        // The previous current scope is replaced but not destroyed, so its instances stay cached
        // until destroyScope is called on it.
        setGlobalScope(PLVDependScope.byViewModelStore(store))
        return this
    }



}
