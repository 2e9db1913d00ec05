/*
 * A failure callback that prints the throwable's stack trace, then forwards it to onFail.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

internal class TempFileFailCallback(
    private val onFail: (Throwable) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        t.printStackTrace()
        onFail(t)
    }
}
