/*
 * Factory that creates a new EventQueueManager on every invocation, with no shared instance.
 */
package com.syvonix.lib.applet.main.host

import com.syvonix.lib.applet.main.event.EventQueueManager

private object HandlerFactory : () -> EventQueueManager {
    override fun invoke() =
        EventQueueManager()
}
