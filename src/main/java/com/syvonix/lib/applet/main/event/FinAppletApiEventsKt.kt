/*
 * Builds the name allowlist that EventQueueManager checks before queuing: six route names joined
 * with the empty otherEvents array.
 */
package com.syvonix.lib.applet.main.event

private val finAppletApiRouteEvents by lazy {
    arrayOf(
        "appLaunch",
        "reLaunch",
        "navigateTo",
        "navigateBack",
        "redirectTo",
        "switchTab"
    )
}

private val otherEvents by lazy {
    arrayOf<String>()
}

// Event names accepted by the event queue
val finAppletApiEventTypes by lazy { finAppletApiRouteEvents + otherEvents }
