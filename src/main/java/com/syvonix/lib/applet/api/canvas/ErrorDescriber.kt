/*
 * Ignores the given message and returns fixed text naming the throwable's class.
 */
package com.syvonix.lib.applet.api.canvas

internal class ErrorDescriber(private val e: Throwable) : (String?) -> String {
    override fun invoke(errMsg: String?): String =
        "Unknown error(${e::class.java.name})"
}
