/*
 * Adapts a Kotlin function to a Callable for executor submission.
 */
package com.syvonix.lib.applet.modules.ext

import java.util.concurrent.Callable

internal class FunctionCallable<T>(private val function: () -> T) : Callable<T> {
    override fun call(): T {
        return function()
    }
}
