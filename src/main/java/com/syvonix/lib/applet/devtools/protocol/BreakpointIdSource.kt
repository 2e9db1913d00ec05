/*
 * Exposes the script ids a debugger domain handler knows about.
 */
package com.syvonix.lib.applet.devtools.protocol

interface BreakpointIdSource {
    val scriptIds: Collection<String>
}
