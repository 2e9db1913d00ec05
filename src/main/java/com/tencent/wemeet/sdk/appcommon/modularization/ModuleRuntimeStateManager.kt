/*
 * Saves and restores the set of loaded non-app modules across an Android instance-state round
 * trip. On save, it writes the names of registered modules, minus the app module, into the Bundle.
 * On restore, it asks native code to initialize again those saved names that are also registered
 * now. Both steps run only in the main process and only after app common has loaded.
 */
package com.tencent.wemeet.sdk.appcommon.modularization

import android.os.Bundle
import com.tencent.wemeet.sdk.AppCommonLoadTracker
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.modularization.internal.ModuleRuntimeRegistry
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object ModuleRuntimeStateManager {

    fun onSaveInstanceState(outState: Bundle) {
        runOnMainProcess {
            // The list is copied so that removing the app module does not touch the registry's own
            // list.
            val moduleNameList = ModuleRuntimeRegistry.moduleNames.toMutableList()
            val tracker = AppCommonLoadTracker
            // Saving is skipped when app common has not loaded or no app runtime exists, because
            // ModuleRuntime.app would throw.
            if (!tracker.appCommonLoaded || !ModuleRuntime.isAppModuleRuntimeSet()) {
                LoggerHolder.log(
                    3, LogTag.DEFAULT.name,
                    "error state: ${ModuleRuntime.isAppModuleRuntimeSet()}, ${tracker.appCommonLoaded}",
                    null, "unknown_file", "unknown_method", 0
                )
                return@runOnMainProcess
            }
            val appModuleRuntime = ModuleRuntime.app
            moduleNameList.remove(appModuleRuntime.moduleName)
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, moduleNameList.toString(),
                null, "unknown_file", "unknown_method", 0
            )
            outState.putStringArray(MODULE_NAME_LIST, moduleNameList.toTypedArray())
        }
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        runOnMainProcess {
            val tracker = AppCommonLoadTracker
            if (savedInstanceState == null || !tracker.appCommonLoaded) {
                LoggerHolder.log(
                    3, LogTag.DEFAULT.name, "$savedInstanceState, ${tracker.appCommonLoaded}",
                    null, "unknown_file", "unknown_method", 0
                )
                return@runOnMainProcess
            }
            // If the Bundle has no saved list, restoring quietly does nothing.
            val moduleNameList = savedInstanceState.getStringArray(MODULE_NAME_LIST) ?: return@runOnMainProcess
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, moduleNameList.contentToString(),
                null, "unknown_file", "unknown_method", 0
            )
            // The result keeps the registry's order. For example, a saved ["a","b"] with
            // registered ["app","b","c"] gives ["b"].
            val intersection =
                ModuleRuntimeRegistry.moduleNames.filter { it in moduleNameList }
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, intersection.toString(),
                null, "unknown_file", "unknown_method", 0
            )
            nativeInitModuleRuntime(intersection.toTypedArray())
        }
    }

    /**
     * Because this function is inline, the return below leaves runOnMainProcess, while
     * return@runOnMainProcess in the callers leaves only the lambda.
     */
    private inline fun runOnMainProcess(f: () -> Unit) {
        if (!ProcessUtil.isMainProcess(AppContextHolder.application)) {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "not main process, ignore",
                null, "unknown_file", "unknown_method", 0
            )
            return
        }
        f()
    }

    @JvmStatic
    private external fun nativeInitModuleRuntime(moduleNames: Array<String>)

    private const val MODULE_NAME_LIST = "module_name_list"

}
