/*
 * Hide-event payload holding a nullable path and a duration, both private to the class.
 */
package com.syvonix.lib.applet.modules.report.model

internal data class AppletHideEventPayload(
    private val path: String?,
    private val duration: Long
) : EventPayload()
