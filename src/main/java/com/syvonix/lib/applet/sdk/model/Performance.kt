package com.syvonix.lib.applet.sdk.model

/**
 * One entry of an applet's performance timeline: its type and name, when it started and how long
 * it took (ms), and what it concerns. Entries go to the applet as JSON, and the applet adds its own.
 */
data class Performance(
    val entryType: String,
    val name: String,
    var startTime: Long? = null,
    var duration: Long? = null,
    val metric: String? = null,
    val page: String? = null,
    val pageId: Int? = null,
    val tag: String? = null,
    var referrerPageId: Int? = null,
    var referrerPath: String? = null,
    val lazyLoadTime: Double? = null,
) {
    /** The runtime's own timings (entryType "inner", e.g. processLaunch), which the applet doesn't see. */
    fun isInnerEntry(): Boolean = entryType == "inner"

    /** A load step as the loader traces it: when it happened, the package it concerns (subtype/event) and its size (extend). */
    constructor(
        entryType: String,
        name: String,
        timestamp: Long?,
        subtype: String? = null,
        event: String? = null,
        extend: Long? = null
    ) : this(entryType, name, startTime = timestamp) {
        this.subtype = subtype
        this.event = event
        this.extend = extend
    }

    var subtype: String? = null
    var event: String? = null
    var extend: Long? = null
}
