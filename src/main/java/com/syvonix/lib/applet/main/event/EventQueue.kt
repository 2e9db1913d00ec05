/*
 * Contract for adding events, cancelling the running one by type, and checking for pending work.
 */
package com.syvonix.lib.applet.main.event

interface EventQueue {

    fun enqueue(event: FinAppletApiEvent, callback: ((Boolean) -> Unit)?)

    fun cancel(eventType: String)

    fun hasPending(): Boolean
}
