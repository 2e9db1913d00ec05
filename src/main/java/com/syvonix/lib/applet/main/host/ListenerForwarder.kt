package com.syvonix.lib.applet.main.host

/**
 * Wraps a function so it can be passed where a listener consumer is expected.
 */
private class ListenerForwarder(
    private val target: (Host.HostPageCallback) -> Unit
) : (Host.HostPageCallback) -> Unit {
    override fun invoke(listener: Host.HostPageCallback) {
        target(listener)
    }
}
