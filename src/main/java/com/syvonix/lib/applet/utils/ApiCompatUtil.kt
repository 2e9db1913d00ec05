package com.syvonix.lib.applet.utils

/**
 * Whether a handler the host app registered implements a method itself, rather than leaving an
 * interface's default body: callers then use it, or fall back to the runtime's own behaviour.
 */
object ApiCompatUtil {

    @JvmField
    val instance: ApiCompatUtil = this

    fun isImplemented(handler: Any?, methodName: String): Boolean =
        handler != null && handler.javaClass.methods.any { it.name == methodName && !it.isDefault }

    fun isMethodImplemented(handler: Any?, methodName: String): Boolean = isImplemented(handler, methodName)

    fun hasMethod(handler: Any?, methodName: String): Boolean = isImplemented(handler, methodName)
}
