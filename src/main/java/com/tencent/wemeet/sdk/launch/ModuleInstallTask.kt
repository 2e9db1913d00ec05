/*
 * At launch, lists the module assets directory. Every entry, paired with the app's versionName,
 * goes to the primary ModuleManager in one refreshModules call.
 */
package com.tencent.wemeet.sdk.launch

import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.module.ModuleManager
import com.tencent.wemeet.sdk.module.ModuleMetaData
import com.tencent.wemeet.sdk.process.LaunchTask
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 登记随安装包发布的模块：assets/modules 下的每个目录是一个模块，版本取安装包的版本
 */
class ModuleInstallTask(name: String = "ModuleInstallTask") : LaunchTask(name) {
    override fun run() {
        val context = AppContextHolder.getApplication()
        // A null versionName becomes an empty string, keeping the version non-null.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        // A null listing becomes an empty array, so refreshModules then gets an empty list.
        val names = context.assets.list(ModuleRuntime.MODULE_ASSETS_DIR).orEmpty()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "install modules: ${names.joinToString()}", null, "unknown_file", "unknown_method", 0)
        // The internal manager records each module so that a later loadModule call finds it.
        ModuleManager.primaryInstanceNotNull.refreshModules(names.map { ModuleMetaData(it, version) })
    }
}
