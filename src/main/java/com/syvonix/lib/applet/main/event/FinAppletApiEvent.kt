/*
 * Describes one queued event; handle() passes the event itself to its own handler and returns that
 * result.
 */
package com.syvonix.lib.applet.main.event

data class FinAppletApiEvent(
    val name: String,
    val key: String,
    val isKeyEvent: Boolean,
    val isDiscardedWhenBusy: Boolean,
    val handler: EventHandler
) {

    fun handle(): EventHandler.HandleResult = handler.handle(this)
}
