/*
 * Holds one named applet event with its applet id and timestamp.
 */
package com.syvonix.lib.applet.main.event2

data class AppletEvent(
    val appId: String,
    val name: String,
    val timestamp: Long
) {
    companion object AppletEventDefaults
}
