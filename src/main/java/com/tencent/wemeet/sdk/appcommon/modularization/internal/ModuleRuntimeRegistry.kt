/*
 * Holds module runtimes by name in one process-wide map. register fails through check with
 * IllegalStateException if the name is taken, and unregister fails if it is absent. getOrThrow
 * turns a missing name into ModuleNotFoundException.
 */
package com.tencent.wemeet.sdk.appcommon.modularization.internal

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal object ModuleRuntimeRegistry {
    private val modules: HashMap<String, ModuleRuntime> = HashMap()

    /**
     * A snapshot of the keys at access time, not a live view.
     */
    internal val moduleNames: List<String> get() = modules.keys.toList()

    fun getOrThrow(name: String): ModuleRuntime {
        return modules[name] ?: throw ModuleNotFoundException(name)
    }

    fun register(name: String, runtime: ModuleRuntime) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "name = $name, runtime = $runtime", null, "unknown_file", "unknown_method", 0)
        check(!modules.containsKey(name))
        modules[name] = runtime
    }

    fun unregister(name: String, runtime: ModuleRuntime) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "name = $name, runtime = $runtime", null, "unknown_file", "unknown_method", 0)
        check(modules.containsKey(name))
        // Removes the entry only while it still maps to this runtime; an entry holding another
        // runtime stays even though the check passed.
        modules.remove(name, runtime)
    }

    class ModuleNotFoundException(name: String) : RuntimeException("module '$name' not found")
    class ModuleNotInitException(name: String) : RuntimeException("module '$name' not init")
}
