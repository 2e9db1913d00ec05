/*
 * A ModuleManager whose overrides only write a level 6 log entry containing their arguments;
 * loadModule and refreshModules do nothing else, and install always returns an empty string
 * without registering or loading anything.
 */
package com.tencent.wemeet.sdk.modules.common

import com.tencent.wemeet.sdk.module.ModuleManager
import com.tencent.wemeet.sdk.module.ModuleMetaData
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class DynamicLoader : ModuleManager() {
    override fun loadModule(name: String, path: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "startLoad $path, $name", null, "unknown_file", "unknown_method", 0)
    }

    override fun refreshModules(modules: List<ModuleMetaData>) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "startInstall $modules", null, "unknown_file", "unknown_method", 0)

    }

    override fun install(path:String, name:String, version:String):String {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "dynamic loader install $path, $name, $version", null, "unknown_file", "unknown_method", 0)
        return ""
    }

}
