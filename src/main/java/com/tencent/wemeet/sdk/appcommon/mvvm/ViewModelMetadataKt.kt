/*
 * Resolves a metadata module to a name and a runtime: APP gives the fixed "app" name and
 * ModuleRuntime.app, while SELF derives the module name from the view's class and looks up the
 * runtime registered under that name.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.internal.ModuleRuntimeRegistry
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

internal fun ViewModelMetadata.getModuleName(view: MVVMView<*>): String =
    when (module) {
        Module.APP -> "app"
        Module.SELF -> WemeetModule.getModuleName(view.javaClass)
    }

internal fun Module.getRuntime(view: Any): ModuleRuntime =
    when (this) {
        Module.APP -> ModuleRuntime.app
        Module.SELF -> ModuleRuntimeRegistry.getOrThrow(WemeetModule.getModuleName(view.javaClass))
    }
