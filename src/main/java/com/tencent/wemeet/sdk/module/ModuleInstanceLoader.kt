/*
 * Looks up a module's singleton object by class name. It uses the module's cached class loader
 * when one exists and the app's class loader otherwise.
 */
package com.tencent.wemeet.sdk.module

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object ModuleInstanceLoader {
    private val loaderCache: HashMap<String, ClassLoader> = HashMap()

    fun getRuntime(moduleName: String, className: String): Any {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "$moduleName: $className", null, "unknown_file", "unknown_method", 0)
        // Accepts slash-separated names, so "a/b/C" becomes the binary name "a.b.C".
        val replacedClassName = className.replace("/", ".")
        val clazz = try {
            if (loaderCache[moduleName] == null) {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "use app loader", null, "unknown_file", "unknown_method", 0)
                Class.forName(replacedClassName)
            } else {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "use module loader", null, "unknown_file", "unknown_method", 0)
                loaderCache[moduleName]?.loadClass(replacedClassName)
            }
        } catch (e: ClassNotFoundException) {
            // Callers see a missing class as a ClassCastException that carries both names, not as
            // a ClassNotFoundException.
            throw ClassCastException("class not found, moduleName = $moduleName, className = $className")
        }
        // Kotlin objects expose their singleton through the static INSTANCE field
        val f = clazz?.getField("INSTANCE")
        // Fails if the class has no public static INSTANCE field; a null value throws
        // NullPointerException here.
        return f?.get(null)!!
    }
}
