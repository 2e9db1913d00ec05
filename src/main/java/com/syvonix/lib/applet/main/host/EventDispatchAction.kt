/*
 * Dispatches a navigation event through the host so the page stack handles it in queue order. The
 * event carries name and the page path looked up from the url parameter of path, and its third
 * argument is true only for appLaunch. removePageFlag and the optional callback pass through
 * unchanged to handleNavigateEvent.
 */
package com.syvonix.lib.applet.main.host

import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.event.EventHandler
import com.syvonix.lib.applet.main.event.FinAppletApiEvent
import com.syvonix.lib.applet.modules.ext.optParam
import com.syvonix.lib.applet.modules.ext.orEmptyString

private class EventDispatchAction(
    private val host: Host,
    private val name: String,
    private val path: String,
    private val removePageFlag: Boolean,
    private val callback: ICallback?
) : () -> Unit {
    override fun invoke() {
        host.dispatchApiEvent(
            FinAppletApiEvent(
                name.orEmptyString(),
                host.getPageStack()?.getPagePath(path.optParam("url", ""))
                    .orEmptyString(),
                name == "appLaunch",
                false,
                object : EventHandler {
                    // Decides whether the queue waits for a signal before handling the next event
                    override fun handle(event: FinAppletApiEvent): EventHandler.HandleResult {
                        // A handled navigation holds the queue until a signal arrives, unless the
                        // event is navigateBack, which lets the queue continue at once.
                        return if (host.getPageStack()?.handleNavigateEvent(
                                event.name,
                                path,
                                removePageFlag,
                                callback
                            ) == true
                        ) {
                            if (name == "navigateBack") {
                                EventHandler.HandleResult.HANDLE_NEXT_EVENT
                            } else {
                                EventHandler.HandleResult.WAIT_FOR_SIGNAL
                            }
                        } else {
                            // An unhandled appLaunch still holds the queue until a signal, so
                            // later events keep waiting. Any other unhandled event, or a missing
                            // page stack, moves on to the next event.
                            if (name == "appLaunch") {
                                EventHandler.HandleResult.WAIT_FOR_SIGNAL
                            } else {
                                EventHandler.HandleResult.HANDLE_NEXT_EVENT
                            }
                        }
                    }
                }
            )
        ) {
            // Trailing lambda for dispatchApiEvent. It repeats the navigation using this action's
            // name together with the same flag and callback.
            host.getPageStack()
                ?.handleNavigateEvent(name, path, removePageFlag, callback)
        }
    }
}
