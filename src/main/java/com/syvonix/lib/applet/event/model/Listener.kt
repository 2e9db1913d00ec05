package com.syvonix.lib.applet.event.model

/**
 * One event listener an applet registered: the event's name, the scope and page path it listens
 * in, whether it outlives its page (persistent) and whether it is the only listener of its kind
 * (exclusive).
 */
data class Listener(
    val name: String,
    val scope: String,
    val path: String,
    val isPersistent: Boolean = false,
    val isExclusive: Boolean = false
)
