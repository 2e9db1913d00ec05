/*
 * Loads modules through a LibraryModuleLoader that is backed by the shared library loader, and
 * reports the results through the ModuleManager base. refreshModules registers each metadata entry
 * as a ModuleRecord with state 20, and loadModule requires such a record. loadModule dispatches
 * progress, asks the loader to load, then always dispatches a final event carrying the loader's
 * state, version and a message. install only logs and returns an empty string.
 */
package com.tencent.wemeet.sdk.modules.common

import com.tencent.wemeet.module.loader.LibraryModuleLoader
import com.tencent.wemeet.sdk.libraryloader.LibraryLoaderHolder
import com.tencent.wemeet.sdk.module.ExceptionHandlerHolder
import com.tencent.wemeet.sdk.module.ModuleManager
import com.tencent.wemeet.sdk.module.ModuleMetaData
import com.tencent.wemeet.sdk.module.ModuleRecord
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class InternalModuleManagerImpl : ModuleManager() {

    private val internalModuleLoader = LibraryModuleLoader { LibraryLoaderHolder.getInstance() }

    override fun loadModule(name: String, path: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "load module ===> $name", null, "unknown_file", "unknown_method", 0)
        // Unregistered names get an event with state 30 and the error text, and the method returns
        // before the loader is touched.
        if (!this.contains(name)) {
            val error = "Module[$name] loader info not register."
            this.dispatchEvent(name, 30, 0, 0, error)
            LoggerHolder.log(1, LogTag.DEFAULT.name, error, null, "unknown_file", "unknown_method", 0)
            return

        }
        val record = this.getModuleRecord(name)!!
        // A record in state 70 is only logged; loading still proceeds.
        if (record.state == 70) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "unexpected call", null, "unknown_file", "unknown_method", 0)
        }

        val loader = internalModuleLoader
        // Keeps the success text unless the loader returns false or throws; a throwable's message
        // replaces it, with a fallback text when that message is null.
        var error = "load $name suc"
        try {
            this.dispatchProgress(name, 30, loader.version)
            if (loader.loadInternalModule(name, path)) {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "Module $name loaded.", null, "unknown_file", "unknown_method", 0)
            } else {
                error = "Module $name load failed!"
                LoggerHolder.log(4, LogTag.DEFAULT.name, error, null, "unknown_file", "unknown_method", 0)
            }

        } catch (e: Throwable) {
            ExceptionHandlerHolder.handler.handle(e)
            error = e.message ?: "load $name exception"
        } finally {
            // Runs on success, on failure and on exception alike, so every call that passes the
            // registration check ends with exactly one event.
            this.dispatchEvent(name, loader.state, loader.version, 0, error)
        }
    }

    override fun refreshModules(modules: List<ModuleMetaData>) {
        for (module in modules) {
            // Every entry is added with state 20, and loadModule later reads that state back from
            // the record.
            this.addModule(ModuleRecord(module, 20))
        }
    }

    override fun install(path: String, name: String, version: String): String {
        LoggerHolder.log(1, LogTag.DEFAULT.name, "unexpected call, in internalModuleManager , name = $name", null, "unknown_file", "unknown_method", 0)
        return ""
    }

}
