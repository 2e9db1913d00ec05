/*
 * Runs applet API events one at a time from a LinkedList that is drained from the front. Each
 * event goes through addEvent, which checks its name against finAppletApiEventTypes. Key events
 * are put at the head and start draining at once; other events are appended or dropped.
 * handleEvents then runs the head through its handler. A WAIT_FOR_SIGNAL result keeps
 * handlingEvent set, which stalls the queue until cancel gets that event's key. Draining first
 * starts only once a key event has been queued.
 */
package com.syvonix.lib.applet.main.event

import android.os.Looper
import com.syvonix.lib.applet.modules.log.FLog
import java.util.LinkedList

class EventQueueManager : EventQueue {

    /**
     * Pending events, with the next one to run at the head; it is public and mutable, so outside
     * code can reorder it.
     */
    val events by lazy { LinkedList<FinAppletApiEvent>() }
    /**
     * The event now running, or null when idle; while it is non-null, handleEvents starts nothing
     * else.
     */
    private var handlingEvent: FinAppletApiEvent? = null
    /**
     * Set by the first key event and never cleared; until then, plain events are only stored and
     * not run.
     */
    private var keyEventQueued = false

    override fun enqueue(event: FinAppletApiEvent, callback: ((Boolean) -> Unit)?) {
        this.addEvent(event, callback)
    }

    /**
     * The callback gets false when the name is rejected and true when a busy-droppable event is
     * discarded; it is not invoked when the event is queued.
     */
    private fun addEvent(event: FinAppletApiEvent, callback: ((accumulated: Boolean) -> Unit)? = null) {
        FLog.d(TAG, "addEvent $event")
        if (!isAllowed(event)) {
            callback?.invoke(false)
            return
        }

        isOnMainThread()

        // Key events jump ahead of every waiting event, so a reLaunch that arrives behind a
        // navigateTo runs next.
        if (event.isKeyEvent) {
            events.addFirst(event)
            keyEventQueued = true
            handleEvents()
            return
        }

        if (events.isEmpty()) {
            // The queue is empty but an event is still running, so an event that may be dropped
            // when busy is discarded.
            if (event.isDiscardedWhenBusy && handlingEvent != null) {
                callback?.invoke(true)
                return
            }
            events.addLast(event)
            if (keyEventQueued) {
                handleEvents()
            }
            return
        }

        // Other events are already waiting, so a droppable event is discarded instead of being
        // appended.
        if (!event.isDiscardedWhenBusy) {
            events.addLast(event)
        } else {
            callback?.invoke(true)
        }
    }

    private fun handleEvents() {
        isOnMainThread()

        if (events.isEmpty()) {
            FLog.d(TAG, "handleEvents queue is empty")
            return
        }

        if (handlingEvent != null) {
            FLog.d(TAG, "handleEvents handlingEvent is $handlingEvent")
            return
        }

        handlingEvent = events.removeFirst()
        FLog.d(TAG, "handleEvents ${handlingEvent?.name}")
        val result = handlingEvent?.handle() ?: EventHandler.HandleResult.HANDLE_NEXT_EVENT
        FLog.d(TAG, "handleEvents handle result $result")

        // WAIT_FOR_SIGNAL leaves handlingEvent set, so the queue waits for cancel.
        if (result == EventHandler.HandleResult.HANDLE_NEXT_EVENT) {
            onEventFinished()
        }
    }

    private fun isOnMainThread(): Boolean {
        return if (Thread.currentThread() == Looper.getMainLooper().thread) {
            true
        } else {
            false
        }
    }

    /**
     * Frees the slot and starts the next event; several handlers that finish at once recurse
     * through this call.
     */
    private fun onEventFinished() {
        handlingEvent = null
        handleEvents()
    }

    /**
     * Compares against the running event's key, not its name; it does nothing to queued events or
     * when nothing matches.
     */
    override fun cancel(eventType: String) {
        if (handlingEvent?.key == eventType) {
            onEventFinished()
        }
    }


    private fun isAllowed(event: FinAppletApiEvent): Boolean {
        val name = event.name
        return name.isNotBlank() && finAppletApiEventTypes.contains(name)
    }

    /**
     * True while an event is running, including a stalled one, or while any are waiting.
     */
    override fun hasPending(): Boolean {
        return handlingEvent != null || events.isNotEmpty()
    }

    companion object {
        private const val TAG = "EventQueueManager"
    }
}
