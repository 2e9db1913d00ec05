/*
 * Names the Debugger methods and events as DOMAIN, a dot and the name, e.g. Debugger.enable.
 * DebugManager.dispatchCommand matches incoming method strings against four of them.
 */
package com.syvonix.lib.applet.devtools.protocol

object DebuggerDomain {
    const val DOMAIN = "Debugger"
    val enableMethod = "$DOMAIN.enable"
    val setBreakpointByUrlMethod = "$DOMAIN.setBreakpointByUrl"
    val removeBreakpointMethod = "$DOMAIN.removeBreakpoint"
    val resumeMethod = "$DOMAIN.resume"
    val resumedEvent = "$DOMAIN.resumed"
    val pausedEvent = "$DOMAIN.paused"
    val scriptParsedEvent = "$DOMAIN.scriptParsed"
    val disconnectedEvent = "$DOMAIN.disConnected"
}
