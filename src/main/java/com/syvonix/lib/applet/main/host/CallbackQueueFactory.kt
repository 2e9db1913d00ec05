/*
 * Factory that returns a fresh, empty LinkedList of pending host callbacks on each call.
 */
package com.syvonix.lib.applet.main.host

import java.util.LinkedList

private object CallbackQueueFactory : () -> LinkedList<Host.PendingCallback> {
    override fun invoke() = LinkedList<Host.PendingCallback>()
}
