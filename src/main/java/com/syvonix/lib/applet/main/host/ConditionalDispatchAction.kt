/*
 * Dispatches a route event through the host so the page stack handles it in queue order. The event
 * carries name and the page path looked up from the url parameter of path, falling back to empty
 * strings where the lookup yields null, and is not marked as an app launch.
 */
package com.syvonix.lib.applet.main.host

import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.event.EventHandler
import com.syvonix.lib.applet.main.event.FinAppletApiEvent
import com.syvonix.lib.applet.modules.ext.optParam
import com.syvonix.lib.applet.modules.ext.orEmptyString

private class ConditionalDispatchAction(
    private val host: Host,
    private val name: String,
    private val path: String,
    private val callback: ICallback
) : () -> Unit {
    override fun invoke() {
        host.dispatchApiEvent(
            FinAppletApiEvent(
                name.orEmptyString(),
                host.getPageStack()?.getPagePath(path.optParam("url", ""))
                    .orEmptyString(),
                false,
                false,
                object : EventHandler {
                    // Decides whether the queue waits for a signal before handling the next event
                    override fun handle(event: FinAppletApiEvent): EventHandler.HandleResult {
                        // If the page stack is missing or reports the route unhandled, the queue
                        // moves straight on to the next event.
                        return if (host.getPageStack()
                                ?.handleRouteEvent(callback, event.name, path) == true
                        ) {
                            // A handled navigateBack lets the queue continue at once, while any
                            // other handled route holds the queue until a signal arrives.
                            if (name == "navigateBack") {
                                EventHandler.HandleResult.HANDLE_NEXT_EVENT
                            } else {
                                EventHandler.HandleResult.WAIT_FOR_SIGNAL
                            }
                        } else {
                            EventHandler.HandleResult.HANDLE_NEXT_EVENT
                        }
                    }
                }
            )
        ) {
            // Trailing lambda given to dispatchApiEvent. It runs the same route handling with this
            // action's own name instead of the event's name.
            host.getPageStack()
                ?.handleRouteEvent(callback, name, path)
        }
    }
}
