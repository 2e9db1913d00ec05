/*
 * Runtime-visible annotation naming a class's module; getModuleName reads it by reflection and
 * falls back to "app" when absent.
 */
package com.tencent.wemeet.sdk.appcommon.modularization.internal

import androidx.annotation.Keep

@Keep
@Retention(AnnotationRetention.RUNTIME)
annotation class WemeetModule(val name: String) {
    companion object {
        internal fun getModuleName(clazz: Class<*>): String {
            return clazz.getAnnotation(WemeetModule::class.java)?.name ?: "app"
        }
    }
}
