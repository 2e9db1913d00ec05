/*
 * Function wrapper that passes each page callback it receives straight on to the target function.
 */
package com.syvonix.lib.applet.main.host

private class ListenerForwarder(
    private val target: (HostPageCallback) -> Unit
) : (HostPageCallback) -> Unit {
    override fun invoke(listener: HostPageCallback) {
        target(listener)
    }
}
