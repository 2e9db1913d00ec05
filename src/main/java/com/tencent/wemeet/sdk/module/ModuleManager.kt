/*
 * Abstract registry of modules keyed by their metadata name. It also sends events and download
 * progress to listeners, and subclasses supply loading, installing and refreshing. Reads and
 * writes of records take the instance lock, but the dispatch methods go through the listener map
 * without it. The companion keeps a primary and a secondary instance, which must be set before
 * their NotNull accessors are read, or those accessors throw NullPointerException.
 */
package com.tencent.wemeet.sdk.module

abstract class ModuleManager {
    abstract fun loadModule(moduleName: String, className: String)

    @Synchronized
    fun getModules(): HashMap<String, ModuleRecord> {
        // Returns the backing map itself, so a caller that iterates it does so outside the lock.
        return modules
    }

    private val listeners: HashMap<Int, ModuleEventListener> = HashMap()

    private val modules: HashMap<String, ModuleRecord> = HashMap()

    /**
     * Reads the map under the same lock that addModule takes.
     */
    @Synchronized
    fun contains(name: String): Boolean {
        return modules.containsKey(name)
    }

    fun dispatchProgress(name: String, progress: Int, total: Int) {
        @Suppress("LoopToCallChain")
        for (e in listeners) {
            e.value.onProgress(name, progress, total)
        }
    }

    @Synchronized
    fun getModuleRecord(name: String): ModuleRecord? {
        return modules[name]
    }

    abstract fun refreshModules(components: List<ModuleMetaData>)

    @Synchronized
    fun addModule(module: ModuleRecord) {
        // A record whose name already exists replaces the earlier one.
        modules[module.metaData.name] = module
    }

    abstract fun install(path: String, name: String, version: String): String

    fun dispatchEvent(name: String, eventType: Int, eventCode: Int, sessionId: Int, desc: String) {
        @Suppress("LoopToCallChain")
        for (e in listeners) {
            e.value.onEvent(name, eventType, eventCode, sessionId, desc)
        }
    }

    companion object {
        private var primaryInstance: ModuleManager? = null
        private var secondaryInstance: ModuleManager? = null

        val primaryInstanceNotNull: ModuleManager
            get() = primaryInstance!!

        val secondaryInstanceNotNull: ModuleManager
            get() = secondaryInstance!!

        fun setPrimaryInstance(lifecycle: ModuleManager) {
            primaryInstance = lifecycle
        }

        fun setSecondaryInstance(lifecycle: ModuleManager) {
            secondaryInstance = lifecycle
        }
    }
}
