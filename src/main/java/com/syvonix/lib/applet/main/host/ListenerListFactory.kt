/*
 * Factory that creates a new CopyOnWriteArrayList for page callbacks, whose iterators see a
 * snapshot of the list.
 */
package com.syvonix.lib.applet.main.host

import java.util.concurrent.CopyOnWriteArrayList

private object ListenerListFactory : () -> CopyOnWriteArrayList<HostPageCallback> {
    override fun invoke() = CopyOnWriteArrayList<HostPageCallback>()
}
