/*
 * Sends module loading to one of two ModuleManager instances and starts a module through
 * reflection. load checks the secondary instance's module map first, so a name registered there
 * never reaches the primary instance. init builds a class name from the module name and calls init
 * on that class's INSTANCE object.
 */
package com.tencent.wemeet.module.loader

import androidx.annotation.Keep
import com.tencent.wemeet.sdk.module.ModuleInstanceLoader
import com.tencent.wemeet.sdk.module.ModuleManager
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object ModuleLoadApi {

    @Keep
    fun load(name: String, path: String) {
        // A name found in the secondary map goes to the secondary instance; every other name goes
        // to the primary, including unknown names.
        if (isDynamicModule(name)) {
            ModuleManager.secondaryInstanceNotNull.loadModule(name, path)
        } else {
            ModuleManager.primaryInstanceNotNull.loadModule(name, path)
        }
    }

    @Keep
    fun init(name: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "init module name = $name", null, "unknown_file", "unknown_method", 0)
        // Any Exception is logged and printed but not rethrown, so a missing bridge class does not
        // reach the caller.
        try {
            // Underscores are removed, so "a_b" becomes the package segment "ab".
            val pkgName = name.replace("_","")
            LoggerHolder.log(6, LogTag.DEFAULT.name, "init module pkgName = $pkgName", null, "unknown_file", "unknown_method", 0)
            val initCls = Class.forName("com.tencent.wemeet.module.${pkgName}.modules.ModuleInitBridge")
            val field = initCls.getField("INSTANCE")
            field.isAccessible = true
            val initBridge = initCls.getDeclaredMethod("init")
            initBridge.invoke(field.get(null))
        }catch (e:Exception){
            LoggerHolder.log(1, LogTag.DEFAULT.name, "init module exception name = $name, e = ${e.message}", null, "unknown_file", "unknown_method", 0)
            e.printStackTrace()
        }
    }

    private fun isDynamicModule(name: String): Boolean {
        return ModuleManager.secondaryInstanceNotNull.getModules().containsKey(name)
    }

    @Keep
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun getRuntime(name: String, className: String): Any {
        return ModuleInstanceLoader.getRuntime(name, className)
    }
}
